/*
 * Builds the main menu screen: three difficulty choices, a play button, a volume toggle and an
 * info button that opens a context menu. Each clickable view gets a small listener class that
 * holds a reference back to this fragment and calls its package-level methods. The chosen
 * difficulty and the volume setting live in ColorPrefs rather than in fields, so
 * highlightSelectedDifficulty rereads the store each time it runs. The view fields are set in
 * onCreateView and must be bound before any highlighting happens.
 */
package com.talvevio.mainmenu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvevio.R;
import com.talvevio.helper.Analytics;
import com.talvevio.helper.ColorPrefs;
import com.talvevio.helper.LetterLoader;
import com.talvevio.helper.SoundManager;
import com.talvevio.helper.ViewUtils;
import com.talvevio.model.Difficulty;
import com.talvevio.ui.BaseFragment;

public class MainMenuFragment extends BaseFragment {

    /**
     * Option text views and the layouts around them, filled by bindDifficultyOptions;
     * highlightSelectedDifficulty resets and decorates these six views.
     */
    private TextView easyOption;
    private View easyLayout;
    private TextView normalOption;
    private View normalLayout;
    private TextView freestyleOption;
    private View freestyleLayout;

    /**
     * Finds the view by id and casts it, so the id must name a TextView in the layout. It then
     * applies the font and attaches a DifficultyClickListener carrying the difficulty and its
     * analytics label.
     */
    private TextView createOptionView(int id, View view, Difficulty difficulty, String eventLabel) {
        TextView option = (TextView) view.findViewById(id);
        ViewUtils.setCopperplateFont(getActivity(), option);
        option.setOnClickListener(new DifficultyClickListener(this, eventLabel, difficulty));
        return option;
    }

    /**
     * Keeps the icon and the SoundManager always-play flag in step. It runs at setup with the
     * stored setting and from VolumeClickListener with the toggled one. It does not save the
     * value; the caller does.
     */
    void updateVolumeIcon(ImageView volumeIcon, boolean isOn) {
        volumeIcon.setImageResource(isOn? R.drawable.icon_volume_on : R.drawable.icon_volume_off);
        SoundManager.getInstance(getActivity()).setAlwaysPlay(isOn);
    }


    /**
     * Hands the URL to whatever app handles ACTION_VIEW; startActivity throws
     * ActivityNotFoundException if no app can.
     */
    private void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    private void setupVolumeAndInfo(View view) {
        // volume
        final ColorPrefs prefs = new ColorPrefs(getActivity());
        final ImageView volumeIcon = (ImageView) view.findViewById(R.id.volumeImageView);
        // Shows the stored volume state on first draw and applies it to the SoundManager.
        updateVolumeIcon(volumeIcon, prefs.isGlobalVolume());

        View volumeContainer = view.findViewById(R.id.volumeView);
        volumeContainer.setOnClickListener(new VolumeClickListener(this, prefs, volumeIcon));

        // info
        View infoView = view.findViewById(R.id.infoView);
        // Draws the info button at 70% opacity.
        ViewUtils.setViewAlpha(infoView, 0.7f);
        // Registering lets InfoClickListener's showContextMenu call reach onCreateContextMenu
        // below. It also opens the menu on a long press.
        registerForContextMenu(infoView);

        infoView.setOnClickListener(new InfoClickListener(this, infoView));
    }

    private void bindDifficultyOptions(View view) {
        easyOption = createOptionView(R.id.easy_option, view, Difficulty.EASY, "easy");
        normalOption = createOptionView(R.id.normal_option, view, Difficulty.NORMAL, "normal");
        freestyleOption = createOptionView(R.id.freestyle_option, view, Difficulty.FREESTYLE, "freestyle");

        // The layout behind each option holds the shadow that is drawn when that option is
        // selected.
        easyLayout = view.findViewById(R.id.easy_layout);
        normalLayout = view.findViewById(R.id.normal_layout);
        freestyleLayout = view.findViewById(R.id.freestyle_layout);
    }

    private void bindPlayButton(View view) {
        View playLayout = view.findViewById(R.id.play_button_bg_layout);
        ViewUtils.applyWoodBackground(getActivity(), playLayout);

        TextView playButtonText = (TextView) view.findViewById(R.id.play_button_text);
        ViewUtils.setCopperplateBoldFont(getActivity(), playButtonText);

        playLayout.setOnClickListener(new PlayClickListener(this));
        ViewUtils.attachPressFade(playLayout);
    }

    /**
     * Clears every option and layout background, then decorates only the pair that matches the
     * saved difficulty, so exactly one option looks selected. Example: switching from EASY to
     * FREESTYLE wipes the easy wood and shadow before the freestyle pair receives them. The fields
     * must already be bound by bindDifficultyOptions.
     */
    public void highlightSelectedDifficulty() {
        ColorPrefs prefs = new ColorPrefs(getActivity());
        Difficulty difficulty = prefs.getDifficulty();

        // Resource id 0 removes the background.
        easyOption.setBackgroundResource(0);
        easyLayout.setBackgroundResource(0);
        normalOption.setBackgroundResource(0);
        normalLayout.setBackgroundResource(0);
        freestyleOption.setBackgroundResource(0);
        freestyleLayout.setBackgroundResource(0);

        switch (difficulty) {
            case EASY:
                ViewUtils.applyThinWoodBackground(getActivity(), easyOption);
                easyLayout.setBackgroundResource(R.drawable.shadow_light);
                break;
            case NORMAL:
                ViewUtils.applyThinWoodBackground(getActivity(), normalOption);
                normalLayout.setBackgroundResource(R.drawable.shadow_light);
                break;
            case FREESTYLE:
                ViewUtils.applyThinWoodBackground(getActivity(), freestyleOption);
                freestyleLayout.setBackgroundResource(R.drawable.shadow_light);
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_menu, container, false);
        // Binding must happen before highlightSelectedDifficulty, which dereferences the option
        // fields.
        bindDifficultyOptions(view);
        bindPlayButton(view);
        setupVolumeAndInfo(view);
        highlightSelectedDifficulty();

        LetterLoader loader = new LetterLoader(getActivity());
        loader.getCategories();
        return view;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Known items open a page and report true; any other item returns the superclass result.
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.send_menu_item:
                Analytics.sendEvent(getActivity(), "menu", "feedback");
                openUrl("http://learnletters.example/android/contact");
                break;
            case R.id.facebook_menu_item:
                Analytics.sendEvent(getActivity(), "menu", "facebook");
                openUrl("http://facebook.com/0000000000000000");
                break;
            case R.id.website_menu_item:
                Analytics.sendEvent(getActivity(), "menu", "website");
                openUrl("http://learnletters.example");
                break;
            default:
                handled = super.onContextItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initWithScreenName calls the superclass onCreate itself, which Android requires. It also
        // records the screen name that BaseFragment uses in onStart.
        super.initWithScreenName(savedInstanceState, "main_menu");
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Fills the context menu opened from the info view with the menu_info items.
        MenuInflater inflater = getActivity().getMenuInflater();
        inflater.inflate(R.menu.menu_info, menu);
        super.onCreateContextMenu(menu, v, menuInfo);
    }
}
