/*
 * Carries upgrade information: the top version's code, name and tip text, the minimum version's
 * code and name, an upgrade URL and an MD5 string.
 */
package com.drabevel.phone.upgrade.bean;

//升级信息
public class UpgradeInfo {
    private int top_version_code;
    private String top_version_name;
    private String top_version_tips;
    private int mini_version_code;
    private String mini_version_name;
    private String upgrade_url;
    private String md5_code;

    @Override
    public String toString() {
        // No field here has a getter or setter, so toString is the only member in this class that
        // reads them; a null string prints as the text null inside its quotes.
        return "UpgradeInfo{" +
                "top_version_code=" + top_version_code +
                ", top_version_name='" + top_version_name + '\'' +
                ", top_version_tips='" + top_version_tips + '\'' +
                ", mini_version_code=" + mini_version_code +
                ", mini_version_name='" + mini_version_name + '\'' +
                ", upgrade_url='" + upgrade_url + '\'' +
                ", md5_code='" + md5_code + '\'' +
                '}';
    }
}
