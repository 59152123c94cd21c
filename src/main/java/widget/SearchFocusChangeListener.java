package widget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evrevan.player.rebrands.special_views.SearchEditTextView;

public class SearchFocusChangeListener implements View.OnFocusChangeListener {
    final SearchEditTextView view;

    public SearchFocusChangeListener(SearchEditTextView view) {
        this.view = view;
    }

    @Override public void onFocusChange(View v, boolean hasFocus) {
        InputMethodManager imm = (InputMethodManager) view.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hasFocus) imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        else imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
