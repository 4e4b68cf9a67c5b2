/*
 * Holds typed references to the views of the confetti layout so callers can reach them without
 * repeated lookups. A caller gets an instance either from inflate, which builds R.layout.confetti
 * and hands its root to bind, or from bind directly on an existing view tree. bind looks up each
 * child id in turn, stops at the first one that is absent and throws with that id's resource name,
 * so an instance is only built when all twenty-one child views were found. The fields are final
 * and set once in the private constructor, so a binding keeps pointing at the tree it was bound
 * to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public final class ConfettiBinding implements ViewBinding {

	/**
	 * Root of the bound tree, kept private and reached only through getRoot; typed as
	 * ConstraintLayout because bind casts the root to that type.
	 */
	@NonNull private final ConstraintLayout rootView;

	@NonNull public final Button nextButton;

	@NonNull public final Button skipButton;

	@NonNull public final TextView bodyText;

	@NonNull public final Guideline bottomGuide;

	@NonNull public final KonfettiView confettiView;

	@NonNull public final TextView captionText;

	@NonNull public final TextView footerText;

	@NonNull public final ImageView footerIcon;

	@NonNull public final ImageView rightIcon;

	@NonNull public final ConstraintLayout overlayLayout;

	@NonNull public final ImageView centerIcon;

	@NonNull public final Guideline startGuide;

	@NonNull public final Guideline endGuide;

	@NonNull public final TextView headlineText;

	@NonNull public final Guideline lowerGuide;

	@NonNull public final ImageView leftIcon;

	@NonNull public final Guideline middleGuide;

	@NonNull public final Guideline topGuide;

	@NonNull public final ConstraintLayout contentLayout;

	@NonNull public final ImageView badgeIcon;

	@NonNull public final TextView titleText;

	/**
	 * Reachable only through bind, which passes views that are all non-null. The parameter order
	 * differs from the lookup order in bind, so a new view must go into both this list and the
	 * constructor call in bind at matching positions.
	 */
	private ConfettiBinding(
			@NonNull ConstraintLayout rootView,
			@NonNull Button nextButton,
			@NonNull Button skipButton,
			@NonNull TextView bodyText,
			@NonNull Guideline bottomGuide,
			@NonNull KonfettiView confettiView,
			@NonNull TextView captionText,
			@NonNull TextView footerText,
			@NonNull ImageView footerIcon,
			@NonNull ImageView rightIcon,
			@NonNull ConstraintLayout overlayLayout,
			@NonNull ImageView centerIcon,
			@NonNull Guideline startGuide,
			@NonNull Guideline endGuide,
			@NonNull TextView headlineText,
			@NonNull Guideline lowerGuide,
			@NonNull ImageView leftIcon,
			@NonNull Guideline middleGuide,
			@NonNull Guideline topGuide,
			@NonNull ConstraintLayout contentLayout,
			@NonNull ImageView badgeIcon,
			@NonNull TextView titleText) {
		this.rootView = rootView;
		this.nextButton = nextButton;
		this.skipButton = skipButton;
		this.bodyText = bodyText;
		this.bottomGuide = bottomGuide;
		this.confettiView = confettiView;
		this.captionText = captionText;
		this.footerText = footerText;
		this.footerIcon = footerIcon;
		this.rightIcon = rightIcon;
		this.overlayLayout = overlayLayout;
		this.centerIcon = centerIcon;
		this.startGuide = startGuide;
		this.endGuide = endGuide;
		this.headlineText = headlineText;
		this.lowerGuide = lowerGuide;
		this.leftIcon = leftIcon;
		this.middleGuide = middleGuide;
		this.topGuide = topGuide;
		this.contentLayout = contentLayout;
		this.badgeIcon = badgeIcon;
		this.titleText = titleText;
	}

	/**
	 * Returns the same ConstraintLayout that was passed to bind, narrowing the ViewBinding return
	 * type so callers need no cast.
	 */
	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * Always inflates with attachToRoot false, so parent supplies layout params but the view is
	 * not added yet. When attachToParent is true the root is added explicitly, which requires a
	 * non-null parent. bind then runs on the root either way.
	 */
	@NonNull
	public static ConfettiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.confetti, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}

		return bind(root);
	}

	@NonNull
	public static ConfettiBinding bind(@NonNull View rootView) {
		// Declared outside the labeled block so that, after any break, it still holds the id whose
		// lookup failed, which the code after the block turns into the error message.
		int id;
		// Each lookup below sets id before searching and breaks out on null, so reaching the
		// return means every required child was found. For example, if confetti_footer_icon is
		// missing, the two earlier lookups succeed, id is left at that value, and the break skips
		// all later lookups.
		missingId: {
			id = R.id.confetti_next_button;
			// findChildViewById returns null when no view with that id is found under rootView;
			// that null is what triggers the break.
			Button nextButton = ViewBindings.findChildViewById(rootView, id);
			if (nextButton == null) {
				break missingId;
			}

			id = R.id.confetti_overlay_layout;
			ConstraintLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
			if (overlayLayout == null) {
				break missingId;
			}

			id = R.id.confetti_footer_icon;
			ImageView footerIcon = ViewBindings.findChildViewById(rootView, id);
			if (footerIcon == null) {
				break missingId;
			}

			id = R.id.confetti_bottom_guide;
			Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
			if (bottomGuide == null) {
				break missingId;
			}

			id = R.id.confetti_right_icon;
			ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
			if (rightIcon == null) {
				break missingId;
			}

			id = R.id.confetti_start_guide;
			Guideline startGuide = ViewBindings.findChildViewById(rootView, id);
			if (startGuide == null) {
				break missingId;
			}

			id = R.id.confetti_center_icon;
			ImageView centerIcon = ViewBindings.findChildViewById(rootView, id);
			if (centerIcon == null) {
				break missingId;
			}

			id = R.id.confetti_end_guide;
			Guideline endGuide = ViewBindings.findChildViewById(rootView, id);
			if (endGuide == null) {
				break missingId;
			}

			id = R.id.confetti_lower_guide;
			Guideline lowerGuide = ViewBindings.findChildViewById(rootView, id);
			if (lowerGuide == null) {
				break missingId;
			}

			id = R.id.confetti_middle_guide;
			Guideline middleGuide = ViewBindings.findChildViewById(rootView, id);
			if (middleGuide == null) {
				break missingId;
			}

			id = R.id.confetti_left_icon;
			ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
			if (leftIcon == null) {
				break missingId;
			}

			id = R.id.confetti_body_text;
			TextView bodyText = ViewBindings.findChildViewById(rootView, id);
			if (bodyText == null) {
				break missingId;
			}

			id = R.id.confetti_top_guide;
			Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
			if (topGuide == null) {
				break missingId;
			}

			id = R.id.confetti_content_layout;
			ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
			if (contentLayout == null) {
				break missingId;
			}

			id = R.id.confetti_badge_icon;
			ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
			if (badgeIcon == null) {
				break missingId;
			}

			id = R.id.confetti_caption_text;
			TextView captionText = ViewBindings.findChildViewById(rootView, id);
			if (captionText == null) {
				break missingId;
			}

			id = R.id.confetti_footer_text;
			TextView footerText = ViewBindings.findChildViewById(rootView, id);
			if (footerText == null) {
				break missingId;
			}

			id = R.id.confetti_skip_button;
			Button skipButton = ViewBindings.findChildViewById(rootView, id);
			if (skipButton == null) {
				break missingId;
			}

			id = R.id.confetti_headline_text;
			TextView headlineText = ViewBindings.findChildViewById(rootView, id);
			if (headlineText == null) {
				break missingId;
			}

			id = R.id.confetti_title_text;
			TextView titleText = ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = R.id.confetti_confetti_view;
			KonfettiView confettiView = ViewBindings.findChildViewById(rootView, id);
			if (confettiView == null) {
				break missingId;
			}

			// The cast assumes the bound view is a ConstraintLayout. Any other root type throws
			// ClassCastException here, after all lookups have passed.
			return new ConfettiBinding((ConstraintLayout) rootView, nextButton, skipButton, bodyText, bottomGuide, confettiView, captionText, footerText, footerIcon, rightIcon, overlayLayout, centerIcon, startGuide, endGuide, headlineText, lowerGuide, leftIcon, middleGuide, topGuide, contentLayout, badgeIcon, titleText);
		}
		// getResourceName turns the numeric id into its package:type/name form, so the message
		// names the view that is missing.
		String missingId = rootView.getResources().getResourceName(id);
		// Throwing instead of returning null means callers never receive a partly bound instance.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
