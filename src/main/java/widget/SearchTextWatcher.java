package widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.evrevan.player.rebrands.special_views.SearchEditTextView;

public class SearchTextWatcher implements TextWatcher {
    final SearchEditTextView view;

    public SearchTextWatcher(SearchEditTextView view) {
        this.view = view;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (view.searchListener != null) view.searchListener.onSearchTextChanged(s);
    }

    @Override public void afterTextChanged(Editable s) {
    }
}
