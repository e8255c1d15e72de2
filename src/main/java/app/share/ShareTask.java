/*
 * Wraps one share dialog. A ShareTaskBuilder collects the context, names, listeners and optional
 * texts, and build stores a new ShareTask in the static instance. show then copies the builder's
 * fields into a new ShareDialog, opens it and keeps it in shareClient so dismiss can close it
 * later. The builder's fields reach the dialog under different names, so a change on either side
 * must keep that mapping in step.
 */
package app.share;

import android.content.Context;

/**
 * Only the most recently created wrapper is held in instance.
 */
public final class ShareTask {
    public static ShareTask instance;
    public final String tag = "DFShareManager====>";
    public app.share2.ShareDialog shareClient;
    /**
     * Read by show each time it runs, so builder setters called after build but before show still
     * reach the dialog.
     */
    public ShareTaskBuilder config;

    public ShareTask(ShareTaskBuilder config) {
        this.config = config;
    }

    public static ShareTask create(ShareTaskBuilder config) {
        // Each call replaces the previous static instance.
        instance = new ShareTask(config);
        return instance;
    }

    /**
     * Requires show first, because shareClient is null until then.
     */
    public void dismiss() {
        shareClient.dismissWithCallback();
    }

    public void show() {
        // A new dialog is made on every show, so a second show opens another dialog and
        // shareClient keeps only the latest one.
        final app.share2.ShareDialog shareDialog = new app.share2.ShareDialog(
                ShareTaskBuilder.getContext(config));
        // The mapping is: body to description, appName to title, subject to image URL, callback to
        // share listener, options to callback, title to hashtag, and packageName to URL.
        shareDialog.setDescription(ShareTaskBuilder.getBody(config));
        shareDialog.setTitle(ShareTaskBuilder.getAppName(config));
        shareDialog.setImageUrl(ShareTaskBuilder.getSubject(config));
        shareDialog.setShareListener(
                ShareTaskBuilder.getCallback(config));
        shareDialog.setCallback(ShareTaskBuilder.getOptions(config));
        shareDialog.setHashtag(ShareTaskBuilder.getTitle(config));
        shareDialog.setUrl(
                ShareTaskBuilder.getPackageName(config));
        // shareClient is assigned only after showDialog returns, so a throw leaves the old client.
        shareDialog.showDialog();
        shareClient = shareDialog;
    }

    /**
     * Context, names and listeners are fixed at construction. Subject, body and title are null
     * until set.
     */
    public static class ShareTaskBuilder {

        public final Context context;
        public final ShareListener callback;
        public final app.share2.ShareDialog.ShareCallback options;
        public final String appName;
        public String subject;
        public String body;
        public String title;
        public final String packageName;

        public ShareTaskBuilder(Context context, String appName, String packageName
                , ShareListener callback, app.share2.ShareDialog.ShareCallback options) {
            this.context = context;
            this.appName = appName;
            this.packageName = packageName;
            this.callback = callback;
            this.options = options;
        }

        public static String getTitle(ShareTaskBuilder builder) {
            return builder.title;
        }

        public static String getAppName(ShareTaskBuilder builder) {
            return builder.appName;
        }

        public static String getBody(ShareTaskBuilder shareTaskBuilder) {
            return shareTaskBuilder.body;
        }

        public static app.share2.ShareDialog.ShareCallback
        getOptions(ShareTaskBuilder builder) {
            return builder.options;
        }

        public static Context getContext(ShareTaskBuilder builder) {
            return builder.context;
        }

        public static String getSubject(ShareTaskBuilder builder) {
            return builder.subject;
        }

        public static String getPackageName(ShareTaskBuilder builder) {
            return builder.packageName;
        }

        public static ShareListener getCallback(ShareTaskBuilder builder) {
            return builder.callback;
        }

        /**
         * Builds the wrapper only; nothing is shown until show runs.
         */
        public ShareTask build() {

            // Every build replaces ShareTask.instance, so an earlier task stays reachable only
            // through the reference its own build returned.
            return ShareTask.create(this);
        }

        /**
         * Setters return this so calls can be chained.
         */
        public ShareTaskBuilder setDescription(String body) {
            this.body = body;
            return this;
        }

        public ShareTaskBuilder setImageUrl(String subject) {
            // Stored as subject, which show passes to setImageUrl.
            this.subject = subject;
            return this;

        }

        public ShareTaskBuilder setHashtag(String title) {
            this.title = title;
            return this;

        }
    }
}
