/*
 * Binds the onboarding layout to typed fields for its guideline, page indicator and ViewPager2.
 * inflate builds R.layout.onboarding and passes the root to bind. bind finds the three children in
 * order and throws naming the first id it cannot find. Only when all three are found is the root
 * cast to ConstraintLayout and the binding built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class OnboardingBinding implements ViewBinding {

	@NonNull private final ConstraintLayout rootView;

	@NonNull public final Guideline guideline;

	@NonNull public final ScrollingPagerIndicator indicator;

	@NonNull public final ViewPager2 pager;

	private OnboardingBinding(
			@NonNull ConstraintLayout rootView,
			@NonNull Guideline guideline,
			@NonNull ScrollingPagerIndicator indicator,
			@NonNull ViewPager2 pager) {
		this.rootView = rootView;
		this.guideline = guideline;
		this.indicator = indicator;
		this.pager = pager;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates a detached root with no parent by delegating to the three-argument overload.
	 */
	@NonNull
	public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static OnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.onboarding, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}

		return bind(root);
	}

	@NonNull
	public static OnboardingBinding bind(@NonNull View rootView) {
		int id;
		// id is updated before each lookup, so the message after the block names whichever of
		// guideline, indicator or pager was missing. For example, if indicator is absent,
		// guideline is found, id stays at R.id.indicator, and pager is never searched for.
		missingId: {
			id = R.id.guideline;
			Guideline guideline = ViewBindings.findChildViewById(rootView, id);
			if (guideline == null) {
				break missingId;
			}

			id = R.id.indicator;
			ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
			if (indicator == null) {
				break missingId;
			}

			id = R.id.pager;
			ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
			if (pager == null) {
				break missingId;
			}

			return new OnboardingBinding((ConstraintLayout) rootView, guideline, indicator, pager);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
