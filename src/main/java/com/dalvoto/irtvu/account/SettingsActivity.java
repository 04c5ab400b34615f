/*
 * Runs the settings screen. A font pick saves the style and relaunches the app from its launch
 * intent in a cleared task. A language pick does the same after setting the locale. A country
 * result with code 500 restarts through RestartAppActivity, and another entry opens the
 * notification screen. The two setRequestCode overloads receive the dialog results, and a guard
 * counter in initSpinner lets the spinner act on at most one selection.
 */
package com.dalvoto.irtvu.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.irtvu.BaseApp;
import com.dalvoto.irtvu.R;
import com.dalvoto.irtvu.RestartAppActivity;
import com.dalvoto.irtvu.account.language.LanguageDialogFragment;
import com.dalvoto.irtvu.account.language.model.LanguageItem;
import com.dalvoto.irtvu.account.notifications.NotificationActivity;
import com.dalvoto.irtvu.country.CountryDialog;
import com.dalvoto.irtvu.map.filter.model.RegionItem;
import com.dalvoto.irtvu.util.fontUtil.FontStyle;
import com.dalvoto.irtvu.util.fontUtil.Preferences;
import com.dalvoto.irtvu.util.localeUtil.LocaleHelper;

/**
 * Settings screen for font style, language, notifications and country. It receives the dialog
 * results through the two communicator interfaces.
 */
public class SettingsActivity extends BaseApp
                                implements LanguageDialogFragment.LanguageInterfaceCommunicator,
                                CountryDialog.InterfaceCommunicator {

    @BindView(R.id.switch_notification)
    TextView mToggleNotification;

    @BindView(R.id.font_picker)
    Spinner fontStyle;

    @BindView(R.id.country_picker)
    LinearLayout countryPickerView;

    private Preferences preferences;
    int mFontCountInitializedCount = 0; // Limits font changes handled by the spinner listener, see initSpinner
    /**
     * 0 until initSpinner finishes, then 1. The listener acts only while the handled count is
     * below this value, so each instance handles at most one font change.
     */
    int mFontCount = 0;
    /**
     * Both indexes stay 0, so the language and country dialogs are always opened with index 0
     * passed as the selection.
     */
    final int mSelectedItem = 0;
    final int mCountrySelectedItem = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Here the font theme is applied before super.onCreate and before the layout is inflated.
        getTheme().applyStyle(new Preferences(this).getFontStyle().getResId(), true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.settings);
        preferences = new Preferences(this);
        initSpinner();
        mToggleNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingsActivity.this, NotificationActivity.class);
                startActivity(intent);
            }
        });

        init();
    }


    private void initSpinner() {
        ArrayAdapter<FontStyle> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, FontStyle.values());
        fontStyle.setAdapter(adapter);

        fontStyle.post(new Runnable() {
            public void run() {
                fontStyle.setOnItemSelectedListener(
                        new AdapterView.OnItemSelectedListener() {
                            // The listener is attached after layout so the initial selection
                            // does not restart the app; only one font change is handled.
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Trace: the handled count starts at 0 and mFontCount is 1 after
                                // setup. The first pick passes 0 < 1, saves the style and
                                // restarts, and any later call fails 1 < 1 and is ignored.
                                if (mFontCountInitializedCount < mFontCount) {
                                    mFontCountInitializedCount++;
                                    // The style is read from the spinner's current item rather
                                    // than from position, and both give the same entry here.
                                    preferences.setFontStyle((FontStyle) fontStyle.getSelectedItem());

                                    // Restarts from the package launch intent in a cleared task, so
                                    // the new font theme is applied from the first screen on.
                                    startActivity(getBaseContext().getPackageManager()
                                            .getLaunchIntentForPackage(getBaseContext().getPackageName())
                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                    finish();
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
            }
        });

        // The saved style is selected before the posted listener is attached, so this initial
        // selection does not trigger a restart.
        fontStyle.setSelection(preferences.getFontStyle().ordinal());
        // Set after the initial selection, arming the listener for one real change.
        mFontCount = 1;
    }

    private void init() {
        countryPickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountryDialog();
            }
        });
        findViewById(R.id.language_picker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLangDialog();
            }
        });
    }

    private void showCountryDialog() {
        FragmentManager fm = getSupportFragmentManager();
        Bundle args = new Bundle();
        // setArguments replaces the fragment's argument bundle with this one, which carries only
        // SELECTED_ITEM.
        args.putInt(CountryDialog.SELECTED_ITEM, mCountrySelectedItem);
        CountryDialog countryDialog = CountryDialog.newInstance(mCountrySelectedItem);
        countryDialog.setArguments(args);
        countryDialog.show(fm, "country_dialog");
    }

    private void showLangDialog() {
        FragmentManager fm = getSupportFragmentManager();
        Bundle args = new Bundle();
        args.putInt(LanguageDialogFragment.SELECTED_LANG, mSelectedItem);
        LanguageDialogFragment languageDialog = LanguageDialogFragment.newInstance(mSelectedItem);
        languageDialog.setArguments(args);
        languageDialog.show(fm, "lang_dialog");
    }

    private void restartAppWithNewLang(final String language) {
        // The locale is stored before relaunching, so the new task starts with the chosen
        // language.
        LocaleHelper.setLocale(SettingsActivity.this, language);
        startActivity(getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }


    /**
     * Restarts through RestartAppActivity in a new, cleared task instead of the package launch
     * intent, and this activity finishes.
     */
    public void restartApplication() {
        Intent intent = new Intent(this, RestartAppActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setRequestCode(int requestCode, RegionItem regionItem, Bundle bundle) {
        // Only request code 500 has an effect, and it restarts the app. The region item and bundle
        // are not read here, and other codes do nothing.
        if (requestCode == 500) {
            restartApplication();
        }
    }

    @Override
    public void setRequestCode(int requestCode, LanguageItem languageItem, Bundle bundle) {
        // LanguageItem ids 1 to 3 are English, Arabic and Persian.
        if (requestCode == 200) {
            // Trace: id 2 gives index 1 and "ar", and id 3 gives index 2 and "fa". An id outside 1
            // to 3 throws ArrayIndexOutOfBoundsException, and any request code other than 200 does
            // nothing.
            restartAppWithNewLang(new String[]{"en", "ar", "fa"}[languageItem.getId() - 1]);
        }
    }
}
