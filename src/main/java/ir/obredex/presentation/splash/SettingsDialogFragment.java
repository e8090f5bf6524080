/*
 * Full-screen bottom-sheet dialog that edits one switch and thirty-two service URLs held in a
 * ServiceUrls store. onViewCreated finds each view in dialog_settings and fills every input from a
 * store getter. The save button then calls saveSettings, which writes each input back through the
 * matching setter and passes the switch to preferences.setSimulationMode before dismissing.
 * onDismiss calls the optional listener once and then clears it. Both injected fields must be set,
 * through SettingsDialogFragmentInjector, before the view is created.
 */
package ir.obredex.presentation.splash;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

import app.host.BaseBottomSheetDialogFragment;

import app.maps.ServiceUrls;

import app.factory.GnssJammingActionCreator;

import ir.weldazo.R;

public class SettingsDialogFragment extends BaseBottomSheetDialogFragment {
    /**
     * Receives only the switch state when the user saves. It is set from outside through
     * SettingsDialogFragmentInjector.
     */
    GnssJammingActionCreator preferences;
    /**
     * Supplies the initial text of every input and receives every write in saveSettings. It must
     * already be set when onViewCreated runs, because that method reads it at once.
     */
    ServiceUrls settingsStore;
    /**
     * Each input below holds one service URL, but its name does not tell which. The pairing is
     * fixed by the getter call in onViewCreated and the setter call in saveSettings, and those two
     * must stay matched; for example, phoneInput carries the new-style preview JSON URL.
     */
    TextInputEditText addressInput;
    TextInputEditText aliasInput;
    TextInputEditText altitudeInput;
    TextInputEditText categoryInput;
    TextInputEditText cityInput;
    TextInputEditText commentInput;
    TextInputEditText countryInput;
    TextInputEditText descriptionInput;
    TextInputEditText eMailInput;
    SwitchMaterial enabledSwitch;
    TextInputEditText extraInput;
    TextInputEditText faxInput;
    TextInputEditText hoursInput;
    TextInputEditText imageInput;
    TextInputEditText latitudeInput;
    TextInputEditText linkInput;
    TextInputEditText longitudeInput;
    TextInputEditText mobileInput;
    TextInputEditText noteInput;
    TextInputEditText phoneInput;
    TextInputEditText postalInput;
    TextInputEditText ratingInput;
    TextInputEditText searchInput;
    TextInputEditText secondaryInput;
    TextInputEditText sourceInput;
    TextInputEditText stateInput;
    TextInputEditText subtitleInput;
    TextInputEditText tagInput;
    TextInputEditText timezoneInput;
    TextInputEditText titleInput;
    TextInputEditText urlInput;
    TextInputEditText websiteInput;
    TextInputEditText zipInput;
    /**
     * Optional. It is called from onDismiss and then dropped; when it is null, dismissal simply
     * proceeds.
     */
    private DismissListener dismissListener;

    /**
     * Copies every input to settingsStore exactly as typed, with no trimming or checking, so an
     * empty field stores an empty string. The switch value goes to preferences rather than to the
     * URL store.
     */
    void saveSettings() {
        preferences.setSimulationMode(enabledSwitch.isChecked());
        settingsStore.setApiUrl(subtitleInput.getText().toString());
        settingsStore.setDirectionUrl(titleInput.getText().toString());
        settingsStore.setNewStylePreviewJsonUrl(phoneInput.getText().toString());
        settingsStore.setNavigationDayJsonUrl(aliasInput.getText().toString());
        settingsStore.setNavigationNightJsonUrl(secondaryInput.getText().toString());
        settingsStore.setTilesRootUrl(countryInput.getText().toString());
        settingsStore.setTrafficStoriesUrl(descriptionInput.getText().toString());
        settingsStore.setPaUrl(addressInput.getText().toString());
        settingsStore.setSearchV5Url(cityInput.getText().toString());
        settingsStore.setSearchV8Url(postalInput.getText().toString());
        settingsStore.setSearchUrl(searchInput.getText().toString());
        settingsStore.setSearchV1Url(websiteInput.getText().toString());
        settingsStore.setTrendsUrl(stateInput.getText().toString());
        settingsStore.setPoiV12Url(latitudeInput.getText().toString());
        settingsStore.setPoiProductUrl(longitudeInput.getText().toString());
        settingsStore.setTileUrl(altitudeInput.getText().toString());
        settingsStore.setPtV2Url(timezoneInput.getText().toString());
        settingsStore.setWalkUrl(noteInput.getText().toString());
        settingsStore.setPoiMissingUrl(faxInput.getText().toString());
        settingsStore.setPoiEditUrl(mobileInput.getText().toString());
        settingsStore.setTaxiUrl(eMailInput.getText().toString());
        settingsStore.setTilesUrl(categoryInput.getText().toString());
        settingsStore.setReportageUrl(tagInput.getText().toString());
        settingsStore.setTilesBaseUrl(zipInput.getText().toString());
        settingsStore.setPtDataProviderUrl(hoursInput.getText().toString());
        settingsStore.setExploreUrl(urlInput.getText().toString());
        settingsStore.setAirPollutionUrl(imageInput.getText().toString());
        settingsStore.setLocSuggestUrl(linkInput.getText().toString());
        settingsStore.setBpoiSelectUrl(extraInput.getText().toString());
        settingsStore.setBusinessDashboardUrl(sourceInput.getText().toString());
        settingsStore.setCarAuthUrl(ratingInput.getText().toString());
        settingsStore.setSupportUrl(commentInput.getText().toString());
        // Dismissal comes after all the writes, so the dismiss listener only runs once the new
        // values are stored.
        dismiss();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Click handler for saveBtn, wired in onViewCreated.
     */
    private void onSaveClick(View v) {
        saveSettings();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The base class builds the dialog, and its title feature is requested right away, because
        // a window only accepts feature requests before its content is set.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window.FEATURE_NO_TITLE
        dialog.getWindow().requestFeature(1);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // dialog itself.
        return inflater.inflate(R.layout.dialog_settings, container, false);
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        DismissListener dismissListener = this.dismissListener;
        if (dismissListener != null) {
            // The listener runs before the base dismissal. In SplashActivity this listener is
            // continueStartup, so startup resumes here.
            dismissListener.onDismiss();
        }
        super.onDismiss(dialog);
        // Cleared after use, so a later onDismiss does not call the listener again and the
        // fragment stops holding it.
        this.dismissListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // MATCH_PARENT in both directions makes the dialog fill the screen. This is applied
        // in onResume, once the dialog window exists.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // The changed size takes effect only when the attributes are passed back through
        // setAttributes.
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every lookup must find its view, since the setText calls below use each field without a
        // null check.
        enabledSwitch = (SwitchMaterial) view.findViewById(R.id.enabledSwitch);

        aliasInput = view.findViewById(R.id.aliasInput);
        secondaryInput = view.findViewById(R.id.secondaryInput);
        phoneInput = view.findViewById(R.id.phoneInput);
        titleInput = view.findViewById(R.id.titleInput);
        subtitleInput = view.findViewById(R.id.subtitleInput);
        descriptionInput = view.findViewById(R.id.descriptionInput);
        addressInput = view.findViewById(R.id.addressInput);
        cityInput = view.findViewById(R.id.cityInput);
        postalInput = view.findViewById(R.id.postalInput);
        searchInput = view.findViewById(R.id.searchInput);
        websiteInput = view.findViewById(R.id.websiteInput);
        stateInput = view.findViewById(R.id.stateInput);
        countryInput = view.findViewById(R.id.countryInput);
        latitudeInput = view.findViewById(R.id.latitudeInput);
        longitudeInput = view.findViewById(R.id.longitudeInput);
        altitudeInput = view.findViewById(R.id.altitudeInput);
        timezoneInput = view.findViewById(R.id.timezoneInput);
        noteInput = view.findViewById(R.id.noteInput);
        faxInput = view.findViewById(R.id.faxInput);
        mobileInput = view.findViewById(R.id.mobileInput);
        eMailInput = view.findViewById(R.id.eMailInput);
        categoryInput = view.findViewById(R.id.categoryInput);
        tagInput = view.findViewById(R.id.tagInput);
        zipInput = view.findViewById(R.id.zipInput);
        hoursInput = view.findViewById(R.id.hoursInput);
        urlInput = view.findViewById(R.id.urlInput);
        imageInput = view.findViewById(R.id.imageInput);
        linkInput = view.findViewById(R.id.linkInput);
        extraInput = view.findViewById(R.id.extraInput);
        sourceInput = view.findViewById(R.id.sourceInput);
        ratingInput = view.findViewById(R.id.ratingInput);
        commentInput = view.findViewById(R.id.commentInput);
        // Save goes through onSaveClick to saveSettings, which writes the inputs back and then
        // dismisses the dialog.
        view.findViewById(R.id.saveBtn).setOnClickListener((android.view.View.OnClickListener) (android.view.View view1) -> SettingsDialogFragment.this.onSaveClick(view1));
        // Each input is filled from the getter whose setter saveSettings later uses for the same
        // input. So saving without edits writes the same values back.
        titleInput.setText(settingsStore.getDirectionUrl());
        subtitleInput.setText(settingsStore.getApiUrl());

        descriptionInput.setText(settingsStore.getTrafficStoriesUrl());
        addressInput.setText(settingsStore.getPaUrl());
        cityInput.setText(settingsStore.getSearchV5Url());
        postalInput.setText(settingsStore.getSearchV8Url());
        searchInput.setText(settingsStore.getSearchUrl());
        websiteInput.setText(settingsStore.getSearchV1Url());
        stateInput.setText(settingsStore.getTrendsUrl());
        countryInput.setText(settingsStore.getTilesRootUrl());

        phoneInput.setText(settingsStore.getNewStylePreviewJsonUrl());
        aliasInput.setText(settingsStore.getNavigationDayJsonUrl());
        secondaryInput.setText(settingsStore.getNavigationNightJsonUrl());
        latitudeInput.setText(settingsStore.getPoiV12Url());
        longitudeInput.setText(settingsStore.getPoiProductUrl());
        altitudeInput.setText(settingsStore.getTileUrl());
        timezoneInput.setText(settingsStore.getPtV2Url());
        noteInput.setText(settingsStore.getWalkUrl());
        faxInput.setText(settingsStore.getPoiMissingUrl());
        mobileInput.setText(settingsStore.getPoiEditUrl());
        eMailInput.setText(settingsStore.getTaxiUrl());
        categoryInput.setText(settingsStore.getTilesUrl());
        tagInput.setText(settingsStore.getReportageUrl());
        zipInput.setText(settingsStore.getTilesBaseUrl());

        hoursInput.setText(settingsStore.getPtDataProviderUrl());
        urlInput.setText(settingsStore.getExploreUrl());
        imageInput.setText(settingsStore.getAirPollutionUrl());
        linkInput.setText(settingsStore.getLocSuggestUrl());
        extraInput.setText(settingsStore.getBpoiSelectUrl());
        sourceInput.setText(settingsStore.getBusinessDashboardUrl());
        ratingInput.setText(settingsStore.getCarAuthUrl());
        commentInput.setText(settingsStore.getSupportUrl());
    }

    /**
     * Callback for the end of the dialog. It is set through setDismissListener and fired from
     * onDismiss whatever caused the dismissal.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
