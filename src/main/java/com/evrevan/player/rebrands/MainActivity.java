package com.evrevan.player.rebrands;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evrevan.player.rebrands.login.SplashActivity;
import com.evrevan.player.rebrands.special_views.SearchEditTextView;
import com.haxapps.neutro.R;

import java.util.ArrayList;

import core.BaseActivity;

public class MainActivity extends BaseActivity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>(SplashActivity.portalUrls));
        ((ListView) findViewById(R.id.portal_list)).setAdapter(adapter);
        SearchEditTextView search = findViewById(R.id.search);
        search.setSearchListener(text -> {
            adapter.clear();
            for (String url : SplashActivity.portalUrls) {
                if (url.contains(text)) adapter.add(url);
            }
        });
    }
}
