/*
 * Mute-this-ad reason that returns the two strings given at construction as its title and its
 * detail.
 */
package ads.client;

public final class StringPairInfo extends MuteThisAdReasonStub {
    public final String firstValue;
    public final String secondValue;

    public StringPairInfo(String reasonTitle, String reasonDetail) {
        this.firstValue = reasonTitle;
        this.secondValue = reasonDetail;
    }

    @Override
    public final String getReasonTitle() {
        return firstValue;
    }

    @Override
    public final String getReasonDetail() {
        return secondValue;
    }
}
