/*
 * Wraps one ZConsumerInfo record under the response field. The record holds identity, profile,
 * flag, counter and token fields, and none of them has a getter, so toString is the only way this
 * code exposes them. ZConsumerInfo is a non-static inner class, so every instance is tied to an
 * enclosing ZConsumerInfoResponse and cannot be built on its own.
 */
package com.drabevel.phone.data.zype.bean;

public class ZConsumerInfoResponse {

    /**
     * No accessor, and it stays null until set from outside the class.
     */
    private ZConsumerInfo response;

    public class ZConsumerInfo {

        private String _id;
        private String email;
        private String name;
        private String sex;
        private boolean updates;
        private boolean terms;
        private String braintree_id;
        private String password_token;
        private String remember_token;
        private String created_at;
        private String updated_at;
        private String amazon_user_id;
        /**
         * The count fields are primitive longs and read 0 when never set, so zero and absent look
         * the same.
         */
        private long pass_count;
        private String site_id;
        private long subscription_count;
        private long transaction_count;
        private long video_count;
        /**
         * Typed Object, so it keeps whatever runtime value was assigned, and toString prints that
         * value's own toString, or null.
         */
        private Object linked_devices;
        private String birthday;
        private String stripe_id;
        private String rss_token;
        private boolean super_watcher;

        @Override
        public String toString() {
            // Prints all fields in declaration order. String fields are wrapped in single quotes,
            // so a null one appears as 'null'.
            return "ZConsumerInfo{" +
                    "_id='" + _id + '\'' +
                    ", email='" + email + '\'' +
                    ", name='" + name + '\'' +
                    ", sex='" + sex + '\'' +
                    ", updates=" + updates +
                    ", terms=" + terms +
                    ", braintree_id='" + braintree_id + '\'' +
                    ", password_token='" + password_token + '\'' +
                    ", remember_token='" + remember_token + '\'' +
                    ", created_at='" + created_at + '\'' +
                    ", updated_at='" + updated_at + '\'' +
                    ", amazon_user_id='" + amazon_user_id + '\'' +
                    ", pass_count=" + pass_count +
                    ", site_id='" + site_id + '\'' +
                    ", subscription_count=" + subscription_count +
                    ", transaction_count=" + transaction_count +
                    ", video_count=" + video_count +
                    ", linked_devices=" + linked_devices +
                    ", birthday='" + birthday + '\'' +
                    ", stripe_id='" + stripe_id + '\'' +
                    ", rss_token='" + rss_token + '\'' +
                    ", super_watcher=" + super_watcher +
                    '}';
        }
    }
}
