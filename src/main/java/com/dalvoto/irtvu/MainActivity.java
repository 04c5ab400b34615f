package com.dalvoto.irtvu;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.dalvoto.irtvu.account.AccountActivity;
import com.dalvoto.irtvu.adapters.MyViewPagerAdapter;
import com.dalvoto.irtvu.util.fontUtil.Preferences;

/**
 * Launcher screen: the News, Map and Featured tabs under a toolbar whose menu leads to the account
 * screen. The Map tab adds its own menu items while it is the current page.
 */
public class MainActivity extends BaseApp {

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The font style goes onto the theme before setContentView so the inflated views use it.
        getTheme().applyStyle(new Preferences(this).getFontStyle().getResId(), true);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The toolbar is the action bar, so the fragments' option menus (the map's) show in it.
        setSupportActionBar(getToolbar());

        CharSequence[] titles = {
                getString(R.string.main_tab_news),
                getString(R.string.main_tab_map),
                getString(R.string.main_tab_featured)
        };
        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), titles, titles.length));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_account) {
            startActivity(new Intent(this, AccountActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
