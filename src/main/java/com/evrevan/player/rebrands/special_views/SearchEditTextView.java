/*
 * An edit text that, on construction, registers a focus-change listener and a text watcher built
 * around itself, and keeps an optional search callback that other code can set.
 */
package com.evrevan.player.rebrands.special_views;

import widget.BaseEditText;
import widget.SearchTextWatcher;
import widget.SearchFocusChangeListener;

import android.content.Context;
import android.util.AttributeSet;

public class SearchEditTextView extends BaseEditText {

    public final Context context;
    /**
     * Null until setSearchListener is called.
     */
    public SearchListener searchListener;

    public SearchEditTextView(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
        this.setOnFocusChangeListener(new SearchFocusChangeListener(this));
        this.addTextChangedListener(new SearchTextWatcher(this));
    }

    public interface SearchListener{
        void onSearchTextChanged(CharSequence text);
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }
}
