/*
 * Wraps app.pip.PlayUrlParser: the constructor makes one for the URL and height limit and turns
 * each of its results from UrlOption entries into DFPlayVideoBean entries, keeping URL, height and
 * the selected flag. The conversion reads the callback field only when a result arrives, so
 * setCallback may come after construction but must come before start for the result to be seen.
 */
package com.drabevel.phone.parser;

import com.drabevel.common.bean.UrlOption;
import com.drabevel.phone.play.bean.DFPlayVideoBean;

import java.util.ArrayList;
import java.util.List;

import app.pip.PlayUrlParser;

/**
 * The DF name of the play-URL parser (app.pip.PlayUrlParser does the work): it reads a playlist's
 * variants and picks the tallest one within the maximum height; the callback gets the variants as
 * DF video beans, the picked URL and its height, on the main thread.
 */
public class Parser {
    private final PlayUrlParser parser;
    private ParseCallback callback;

    public interface ParseCallback {
        void onParsed(List<DFPlayVideoBean> list, String url, int height);
    }

    /** The second argument is kept as the callers give it (0); this parser does not use it. */
    public Parser(String url, int flags, int maxHeight) {
        parser = new PlayUrlParser(url, maxHeight);
        parser.setCallback((options, selected, height) -> {
            // With no callback set, the result is dropped rather than held for later.
            if (callback == null) {
                return;
            }
            // A new list each time, in the parser's own order of variants.
            List<DFPlayVideoBean> list = new ArrayList<>();
            for (UrlOption option : options) {
                DFPlayVideoBean video = new DFPlayVideoBean();
                video.setUrl(option.getUrl());
                video.setHeight(option.getHeight());
                video.setSelected(option.isSelected());
                list.add(video);
            }
            callback.onParsed(list, selected, height);
        });
    }

    public void setCallback(ParseCallback callback) {
        this.callback = callback;
    }

    /**
     * Nothing is parsed until this is called.
     */
    public void start() {
        parser.start();
    }
}
