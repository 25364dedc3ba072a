/*
 * Runs one letter-drawing session: onCreateView loads the letter named in its arguments, builds a
 * DrawController and palette on the inflated layout, and wires the back, retry, brush, share, play
 * and previous/next-letter controls. Navigation and retry both go through openLetter, which swaps
 * in a new DrawFragment so all progress restarts from scratch. When the controller reports
 * completion, the fragment logs the score and makes the next-letter arrow blink.
 */
package com.talvevio.draw;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvevio.R;
import com.talvevio.model.Course;
import com.talvevio.ui.BaseFragment;
import com.talvevio.helper.Analytics;
import com.talvevio.helper.ColorPrefs;
import com.talvevio.helper.LetterLoader;
import com.talvevio.helper.SoundManager;
import com.talvevio.helper.ViewUtils;

public class DrawFragment extends BaseFragment {

    /**
     * Package-private because the click listeners read the letter and palette directly.
     */
    Course letter;
    PaletteView palette;
    private DrawController controller;
    private ImageView rightArrow;
    private TextView shareLinkView;

    private void bindButtons(View view, DrawController drawController) {
        // Each button gets a pressed highlight and a listener that holds this fragment.
        View backButton = view.findViewById(R.id.back_button_view);
        ViewUtils.attachPressHighlight(backButton);
        backButton.setOnClickListener(new BackClickListener(this));

        View retryButton = view.findViewById(R.id.retry_button_view);
        ViewUtils.attachPressHighlight(retryButton);
        retryButton.setOnClickListener(new RetryClickListener(this));

        View brushButton = view.findViewById(R.id.brush_button_view);
        ViewUtils.attachPressHighlight(brushButton);
        brushButton.setOnClickListener(new BrushClickListener(this));

        View shareButton = view.findViewById(R.id.share_button_view);
        ViewUtils.attachPressHighlight(shareButton);
        shareButton.setOnClickListener(new ShareClickListener(this, view, shareButton));
    }

    /**
     * A null letterName means there is no neighbouring letter, so the preview stays invisible but
     * still takes up its space in the layout.
     */
    private void setupLetterPreview(View container, String letterName, int imageViewId, int bgViewId, int viewId, ImageView arrow, String clickEvent) {
        // The layout is looked up before the null check because both branches need it.
        View layout = container.findViewById(viewId);
        if (letterName != null) {
            ImageView imageView = (ImageView) container.findViewById(imageViewId);
            // The preview image is loaded using the current category id and the neighbour's name.
            imageView.setImageBitmap(ViewUtils.loadLetterBitmap(getActivity(), letter.id, letterName));
            ViewUtils.applyWoodBackground(getActivity(), container.findViewById(bgViewId));
            // Previews and arrows start half transparent; onLetterFinished raises the next arrow
            // to full opacity.
            ViewUtils.setViewAlpha(imageView, 0.5F);
            ViewUtils.setViewAlpha(arrow, 0.5F);
            ViewUtils.attachPressFade(layout);
            layout.setOnClickListener(new LetterClickListener(this, clickEvent, letterName));
        } else {
            layout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Replaces this fragment in the activity container with a new one for the same category,
     * discarding the controller, palette and traced progress.
     */
    void openLetter(String letterName) {
        DrawFragment f = new DrawFragment();
        Bundle bundle = new Bundle();
        bundle.putString("category", letter.id);
        bundle.putString("letter", letterName);
        f.setArguments(bundle);
        getFragmentManager().beginTransaction().replace(R.id.draw_activity_layout, f, "DRAW_FRAGMENT").commit();
    }

    /**
     * Order matters: the letter must be loaded before the controller, initViews must set up the
     * views before the palette is built on them, and the arrow previews read the letter's
     * neighbours.
     */
    private void startGame(String categoryName, String letterName, View view) {
        letter = new LetterLoader(getActivity()).getLetter(categoryName, letterName);

        controller = new DrawController(this, letter);
        controller.initViews(view);

        palette = new PaletteView(getActivity(), controller, view);

        setupShareLink(view);
        bindButtons(view, controller);
        setupArrowButtons(view);
    }

    private void setupShareLink(View parentView) {
        shareLinkView = (TextView) parentView.findViewById(R.id.share_link_text_view);
        ViewUtils.setCopperplateFont(getActivity(), shareLinkView);
    }

    private void setupArrowButtons(View parentView) {
        ImageView leftArrow = (ImageView) parentView.findViewById(R.id.left_arrow_icon);
        rightArrow = (ImageView) parentView.findViewById(R.id.right_arrow_icon);

        // Left preview uses the previous letter and logs "prev_letter"; the right one uses the
        // next letter and logs "next_letter".
        setupLetterPreview(parentView, letter.previousLetter, R.id.preview_letter_image_view, R.id.previous_letter_bg_view, R.id.preview_letter_view, leftArrow, "prev_letter");
        setupLetterPreview(parentView, letter.nextLetter, R.id.next_letter_image_view, R.id.next_letter_bg_view, R.id.next_letter_view, rightArrow, "next_letter");

        setupPlayButton(parentView);
    }

    private void setupPlayButton(View parentView) {
        View playButton = parentView.findViewById(R.id.play_bg_view);
        View playImage = parentView.findViewById(R.id.play_image_view);
        ViewUtils.setViewAlpha(playImage, 0.6F);
        ViewUtils.applyWoodBackground(getActivity(), playButton);
        ViewUtils.attachPressFade(playButton);
        playButton.setOnClickListener(new PlayClickListener(this));
    }

    /**
     * Checks if the back button should be allowed
     */
    @Override
    public boolean isBackAllowed() {
        // Delegates to the palette's toggle; its result decides whether DrawActivity passes the
        // back key on.
        return palette.toggle();
    }

    /**
     * Invoked by the fragment manager when the fragment's view should be created
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String categoryName = getArguments().getString("category");
        String letterName = getArguments().getString("letter");
        View view = inflater.inflate(R.layout.fragment_draw, container, false);
        // startGame needs the inflated view, so it runs here rather than in onCreate.
        startGame(categoryName, letterName, view);
        return view;
    }

    public void onLetterFinished(int score) {
        // Difficulty name in lower case goes into the action, e.g. FREESTYLE gives
        // "score_freestyle".
        String difficulty = new ColorPrefs(getActivity()).getDifficulty().name().toLowerCase();
        Analytics.sendEventWithValue(getActivity(), "draw", "fin_letter", ("score_" + difficulty), score);
        // draw attention to the next letter, if there is one
        if (letter.nextLetter != null) {
            ViewUtils.setViewAlpha(rightArrow, 1.0F);
            // Blinks from opaque to transparent every 600 ms; 20000 repeats last about 200
            // minutes.
            AlphaAnimation anim = new AlphaAnimation(1.0F, 0.0F);
            anim.setDuration(600L);
            anim.setRepeatCount(20000);
            rightArrow.startAnimation(anim);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.initWithScreenName(bundle, "draw");
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // letter is already set because onCreateView runs before onActivityCreated; false here
        // contrasts with the true passed by the play button.
        SoundManager.getInstance(getActivity()).playLetter(letter.id, letter.title, false);
    }
}
