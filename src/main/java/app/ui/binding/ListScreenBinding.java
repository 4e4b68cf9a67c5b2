/*
 * Resolves the views of the list_screen layout and keeps them in public final fields for the
 * screen code to use. inflate creates the layout and always passes the result to bind, and bind
 * can also be called on a tree that is already inflated. bind looks up each id in a fixed sequence
 * inside one labeled block and wraps the header view in an ImageTextBinding. It constructs the
 * instance only after every lookup succeeds, and the first missing id ends the attempt with a
 * NullPointerException that names it. The root view must be a SwipeRefreshLayout, and it serves as
 * both getRoot and refreshLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding helper class for {@code R.layout.list_screen}.
 */
@SuppressWarnings("all")
public final class ListScreenBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, the one method the ViewBinding interface requires.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Holds a nested ImageTextBinding built from the view found under the header id, not that raw
   * View, so the header's inner views are reached through this object's fields.
   */
  @NonNull
  public final ImageTextBinding header;

  /**
   * The fields from guidelineA through guidelineBike follow the same order in which bind looks
   * them up and passes them to the constructor; keeping these three sequences aligned is what ties
   * each field to its id.
   */
  @NonNull
  public final Guideline guidelineA;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Guideline guidelineJackson;

  @NonNull
  public final Guideline guidelineLaravel;

  @NonNull
  public final Guideline guidelineLibra;

  @NonNull
  public final Guideline guidelineMusk;

  @NonNull
  public final Guideline guidelineMuse;

  @NonNull
  public final Guideline guidelineOrwell;

  @NonNull
  public final Guideline guidelineBarrel;

  @NonNull
  public final Guideline guidelineFilter;

  @NonNull
  public final Guideline guidelineGate;

  @NonNull
  public final Guideline guidelineHawk;

  @NonNull
  public final Guideline guidelineRiviera;

  @NonNull
  public final Guideline guidelineShadow;

  @NonNull
  public final Guideline guidelineHogwarts;

  @NonNull
  public final Guideline guidelineAlbatross;

  @NonNull
  public final Guideline guidelineTide;

  @NonNull
  public final Guideline guidelineBrick;

  @NonNull
  public final Guideline guidelineServant;

  @NonNull
  public final Guideline guidelineBash;

  @NonNull
  public final Guideline guidelineBank;

  @NonNull
  public final Guideline guidelineTake;

  @NonNull
  public final Guideline guidelineBike;

  @NonNull
  public final ImageView imageBlossom;

  @NonNull
  public final ImageView imageBalcony;

  @NonNull
  public final ImageView imageBlade;

  @NonNull
  public final ImageView imageBorder;

  @NonNull
  public final ImageView imageClap;

  @NonNull
  public final ImageView imageDealer;

  @NonNull
  public final ImageView imageBubble;

  @NonNull
  public final ImageView imageButton;

  /**
   * Only the reference is kept. Nothing in this class sets an adapter or layout manager on this
   * list, so that setup is left to the code that uses the binding.
   */
  @NonNull
  public final RecyclerView listForest;

  /**
   * Required just like listForest: bind checks that both exist but sets no visibility on either.
   */
  @NonNull
  public final ConstraintLayout emptyParkLayout;

  @NonNull
  public final ImageView imageSea;

  @NonNull
  public final TextView textHabbo;

  @NonNull
  public final TextView textBucket;

  @NonNull
  public final TextView textPark;

  @NonNull
  public final ProgressBar progressTv;

  @NonNull
  public final TextView textRain;

  @NonNull
  public final Guideline guidelineEvo;

  @NonNull
  public final ImageView imageRuin;

  /**
   * Declared as a LinearLayout, not a Button, and no click listener is attached here.
   */
  @NonNull
  public final LinearLayout buttonWallet;

  @NonNull
  public final TextView textTray;

  @NonNull
  public final TextView peopleSpeaksText;

  @NonNull
  public final NestedScrollView contentScrollView;

  /**
   * Same object as rootView, because bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Guideline guidelineRadio;

  @NonNull
  public final ImageView imageScan;

  /**
   * Copies each argument into the field of the same name without checks. The non-null guarantees
   * come from bind, which reaches this constructor only after every lookup has returned non-null.
   */
  private ListScreenBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageTextBinding header, @NonNull Guideline guidelineA,
      @NonNull ConstraintLayout contentLayout, @NonNull Guideline guidelineJackson,
      @NonNull Guideline guidelineLaravel, @NonNull Guideline guidelineLibra,
      @NonNull Guideline guidelineMusk, @NonNull Guideline guidelineMuse,
      @NonNull Guideline guidelineOrwell, @NonNull Guideline guidelineBarrel,
      @NonNull Guideline guidelineFilter, @NonNull Guideline guidelineGate,
      @NonNull Guideline guidelineHawk, @NonNull Guideline guidelineRiviera,
      @NonNull Guideline guidelineShadow, @NonNull Guideline guidelineHogwarts,
      @NonNull Guideline guidelineAlbatross, @NonNull Guideline guidelineTide,
      @NonNull Guideline guidelineBrick, @NonNull Guideline guidelineServant,
      @NonNull Guideline guidelineBash, @NonNull Guideline guidelineBank,
      @NonNull Guideline guidelineTake, @NonNull Guideline guidelineBike,
      @NonNull ImageView imageBlossom, @NonNull ImageView imageBalcony,
      @NonNull ImageView imageBlade, @NonNull ImageView imageBorder,
      @NonNull ImageView imageClap, @NonNull ImageView imageDealer,
      @NonNull ImageView imageBubble, @NonNull ImageView imageButton,
      @NonNull RecyclerView listForest, @NonNull ConstraintLayout emptyParkLayout,
      @NonNull ImageView imageSea, @NonNull TextView textHabbo, @NonNull TextView textBucket,
      @NonNull TextView textPark, @NonNull ProgressBar progressTv, @NonNull TextView textRain,
      @NonNull Guideline guidelineEvo, @NonNull ImageView imageRuin,
      @NonNull LinearLayout buttonWallet, @NonNull TextView textTray,
      @NonNull TextView peopleSpeaksText, @NonNull NestedScrollView contentScrollView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull Guideline guidelineRadio,
      @NonNull ImageView imageScan) {
    this.rootView = rootView;
    this.header = header;
    this.guidelineA = guidelineA;
    this.contentLayout = contentLayout;
    this.guidelineJackson = guidelineJackson;
    this.guidelineLaravel = guidelineLaravel;
    this.guidelineLibra = guidelineLibra;
    this.guidelineMusk = guidelineMusk;
    this.guidelineMuse = guidelineMuse;
    this.guidelineOrwell = guidelineOrwell;
    this.guidelineBarrel = guidelineBarrel;
    this.guidelineFilter = guidelineFilter;
    this.guidelineGate = guidelineGate;
    this.guidelineHawk = guidelineHawk;
    this.guidelineRiviera = guidelineRiviera;
    this.guidelineShadow = guidelineShadow;
    this.guidelineHogwarts = guidelineHogwarts;
    this.guidelineAlbatross = guidelineAlbatross;
    this.guidelineTide = guidelineTide;
    this.guidelineBrick = guidelineBrick;
    this.guidelineServant = guidelineServant;
    this.guidelineBash = guidelineBash;
    this.guidelineBank = guidelineBank;
    this.guidelineTake = guidelineTake;
    this.guidelineBike = guidelineBike;
    this.imageBlossom = imageBlossom;
    this.imageBalcony = imageBalcony;
    this.imageBlade = imageBlade;
    this.imageBorder = imageBorder;
    this.imageClap = imageClap;
    this.imageDealer = imageDealer;
    this.imageBubble = imageBubble;
    this.imageButton = imageButton;
    this.listForest = listForest;
    this.emptyParkLayout = emptyParkLayout;
    this.imageSea = imageSea;
    this.textHabbo = textHabbo;
    this.textBucket = textBucket;
    this.textPark = textPark;
    this.progressTv = progressTv;
    this.textRain = textRain;
    this.guidelineEvo = guidelineEvo;
    this.imageRuin = imageRuin;
    this.buttonWallet = buttonWallet;
    this.textTray = textTray;
    this.peopleSpeaksText = peopleSpeaksText;
    this.contentScrollView = contentScrollView;
    this.refreshLayout = refreshLayout;
    this.guidelineRadio = guidelineRadio;
    this.imageScan = imageScan;
  }

  /**
   * Returns the first constructor argument, which bind always takes from the cast root, so it is
   * the view given to bind or the one created by inflate.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params and bind always
    // receives the layout's own root; attaching, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.list_screen, parent, false);
    // Passing attachToParent true with a null parent fails at addView, so a non-null parent must
    // accompany it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on a break it holds the id of the view that was not found.
    int id;
    // Any null lookup breaks out of this labeled block to the throw after it; the return inside is
    // the only way a binding is produced.
    missingId: {
      id = R.id.header;
      View header;
      // findChildViewById searches the children of rootView, not rootView itself, which is why the
      // root is obtained by a cast further down.
      header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Bound right after the null check and before any other lookup, so anything thrown from
      // ImageTextBinding.bind surfaces ahead of the checks on the remaining ids.
      ImageTextBinding headerBinding = ImageTextBinding.bind(header);
      id = R.id.guideline_a;
      Guideline guideline_a = ViewBindings.findChildViewById(rootView, id);
      if (guideline_a == null) {
        break missingId;
      }
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // The guideline lookups from here to guideline_bike run one after another. If several are
      // missing, only the first in this sequence is reported, so fixing one may reveal the next on
      // the following run.
      id = R.id.guideline_jackson;
      Guideline guideline_jackson = ViewBindings.findChildViewById(rootView, id);
      if (guideline_jackson == null) {
        break missingId;
      }
      id = R.id.guideline_laravel;
      Guideline guideline_laravel = ViewBindings.findChildViewById(rootView, id);
      if (guideline_laravel == null) {
        break missingId;
      }
      id = R.id.guideline_libra;
      Guideline guideline_libra = ViewBindings.findChildViewById(rootView, id);
      if (guideline_libra == null) {
        break missingId;
      }
      id = R.id.guideline_musk;
      Guideline guideline_musk = ViewBindings.findChildViewById(rootView, id);
      if (guideline_musk == null) {
        break missingId;
      }
      id = R.id.guideline_muse;
      Guideline guideline_muse = ViewBindings.findChildViewById(rootView, id);
      if (guideline_muse == null) {
        break missingId;
      }
      id = R.id.guideline_orwell;
      Guideline guideline_orwell = ViewBindings.findChildViewById(rootView, id);
      if (guideline_orwell == null) {
        break missingId;
      }
      id = R.id.guideline_barrel;
      Guideline guideline_barrel = ViewBindings.findChildViewById(rootView, id);
      if (guideline_barrel == null) {
        break missingId;
      }
      id = R.id.guideline_filter;
      Guideline guideline_filter = ViewBindings.findChildViewById(rootView, id);
      if (guideline_filter == null) {
        break missingId;
      }
      id = R.id.guideline_gate;
      Guideline guideline_gate = ViewBindings.findChildViewById(rootView, id);
      if (guideline_gate == null) {
        break missingId;
      }
      id = R.id.guideline_hawk;
      Guideline guideline_hawk = ViewBindings.findChildViewById(rootView, id);
      if (guideline_hawk == null) {
        break missingId;
      }
      id = R.id.guideline_riviera;
      Guideline guideline_riviera = ViewBindings.findChildViewById(rootView, id);
      if (guideline_riviera == null) {
        break missingId;
      }
      id = R.id.guideline_shadow;
      Guideline guideline_shadow = ViewBindings.findChildViewById(rootView, id);
      if (guideline_shadow == null) {
        break missingId;
      }
      id = R.id.guideline_hogwarts;
      Guideline guideline_hogwarts = ViewBindings.findChildViewById(rootView, id);
      if (guideline_hogwarts == null) {
        break missingId;
      }
      id = R.id.guideline_albatross;
      Guideline guideline_albatross = ViewBindings.findChildViewById(rootView, id);
      if (guideline_albatross == null) {
        break missingId;
      }
      id = R.id.guideline_tide;
      Guideline guideline_tide = ViewBindings.findChildViewById(rootView, id);
      if (guideline_tide == null) {
        break missingId;
      }
      id = R.id.guideline_brick;
      Guideline guideline_brick = ViewBindings.findChildViewById(rootView, id);
      if (guideline_brick == null) {
        break missingId;
      }
      id = R.id.guideline_servant;
      Guideline guideline_servant = ViewBindings.findChildViewById(rootView, id);
      if (guideline_servant == null) {
        break missingId;
      }
      id = R.id.guideline_bash;
      Guideline guideline_bash = ViewBindings.findChildViewById(rootView, id);
      if (guideline_bash == null) {
        break missingId;
      }
      id = R.id.guideline_bank;
      Guideline guideline_bank = ViewBindings.findChildViewById(rootView, id);
      if (guideline_bank == null) {
        break missingId;
      }
      id = R.id.guideline_take;
      Guideline guideline_take = ViewBindings.findChildViewById(rootView, id);
      if (guideline_take == null) {
        break missingId;
      }
      id = R.id.guideline_bike;
      Guideline guideline_bike = ViewBindings.findChildViewById(rootView, id);
      if (guideline_bike == null) {
        break missingId;
      }
      // The image lookups follow the guidelines. A view whose id exists in the layout but has a
      // different type fails at this assignment with a ClassCastException, not with the missing-id
      // message.
      id = R.id.image_blossom;
      ImageView image_blossom = ViewBindings.findChildViewById(rootView, id);
      if (image_blossom == null) {
        break missingId;
      }
      id = R.id.image_balcony;
      ImageView image_balcony = ViewBindings.findChildViewById(rootView, id);
      if (image_balcony == null) {
        break missingId;
      }
      id = R.id.image_blade;
      ImageView image_blade = ViewBindings.findChildViewById(rootView, id);
      if (image_blade == null) {
        break missingId;
      }
      id = R.id.image_border;
      ImageView image_border = ViewBindings.findChildViewById(rootView, id);
      if (image_border == null) {
        break missingId;
      }
      id = R.id.image_clap;
      ImageView image_clap = ViewBindings.findChildViewById(rootView, id);
      if (image_clap == null) {
        break missingId;
      }
      id = R.id.image_dealer;
      ImageView image_dealer = ViewBindings.findChildViewById(rootView, id);
      if (image_dealer == null) {
        break missingId;
      }
      id = R.id.image_bubble;
      ImageView image_bubble = ViewBindings.findChildViewById(rootView, id);
      if (image_bubble == null) {
        break missingId;
      }
      id = R.id.image_button;
      ImageView image_button = ViewBindings.findChildViewById(rootView, id);
      if (image_button == null) {
        break missingId;
      }
      // Looked up as a RecyclerView. Both this list and the empty_park_layout checked next are
      // required, so a layout that drops either one cannot be bound.
      id = R.id.list_forest;
      RecyclerView list_forest = ViewBindings.findChildViewById(rootView, id);
      if (list_forest == null) {
        break missingId;
      }
      id = R.id.empty_park_layout;
      ConstraintLayout empty_park_layout = ViewBindings.findChildViewById(rootView, id);
      if (empty_park_layout == null) {
        break missingId;
      }
      id = R.id.image_sea;
      ImageView image_sea = ViewBindings.findChildViewById(rootView, id);
      if (image_sea == null) {
        break missingId;
      }
      id = R.id.text_habbo;
      TextView text_habbo = ViewBindings.findChildViewById(rootView, id);
      if (text_habbo == null) {
        break missingId;
      }
      id = R.id.text_bucket;
      TextView text_bucket = ViewBindings.findChildViewById(rootView, id);
      if (text_bucket == null) {
        break missingId;
      }
      id = R.id.text_park;
      TextView text_park = ViewBindings.findChildViewById(rootView, id);
      if (text_park == null) {
        break missingId;
      }
      id = R.id.progress_tv;
      ProgressBar progress_tv = ViewBindings.findChildViewById(rootView, id);
      if (progress_tv == null) {
        break missingId;
      }
      id = R.id.text_rain;
      TextView text_rain = ViewBindings.findChildViewById(rootView, id);
      if (text_rain == null) {
        break missingId;
      }
      // guideline_evo is checked between the text and image lookups rather than with the other
      // guidelines; only the order here, not the view type, decides which missing id is reported
      // first.
      id = R.id.guideline_evo;
      Guideline guideline_evo = ViewBindings.findChildViewById(rootView, id);
      if (guideline_evo == null) {
        break missingId;
      }
      id = R.id.image_ruin;
      ImageView image_ruin = ViewBindings.findChildViewById(rootView, id);
      if (image_ruin == null) {
        break missingId;
      }
      // Resolved as a LinearLayout; the layout must keep a LinearLayout or subclass under this id,
      // or the assignment throws ClassCastException.
      id = R.id.button_wallet;
      LinearLayout button_wallet = ViewBindings.findChildViewById(rootView, id);
      if (button_wallet == null) {
        break missingId;
      }
      id = R.id.text_tray;
      TextView text_tray = ViewBindings.findChildViewById(rootView, id);
      if (text_tray == null) {
        break missingId;
      }
      id = R.id.people_speaks_text;
      TextView people_speaks_text = ViewBindings.findChildViewById(rootView, id);
      if (people_speaks_text == null) {
        break missingId;
      }
      // This is the last lookup before the root cast, so a root that is not a SwipeRefreshLayout
      // is detected only after every id up to this one has been found.
      id = R.id.content_scroll_view;
      NestedScrollView content_scroll_view = ViewBindings.findChildViewById(rootView, id);
      if (content_scroll_view == null) {
        break missingId;
      }
      // Cast rather than looked up, because the root is not among its own children. A root of
      // another type throws ClassCastException here instead of the missing-id
      // NullPointerException.
      SwipeRefreshLayout refresh_layout = (SwipeRefreshLayout) rootView;
      // guideline_radio and image_scan are checked after the cast, so a wrong root type is
      // reported before either of them can be found missing.
      id = R.id.guideline_radio;
      Guideline guideline_radio = ViewBindings.findChildViewById(rootView, id);
      if (guideline_radio == null) {
        break missingId;
      }
      id = R.id.image_scan;
      ImageView image_scan = ViewBindings.findChildViewById(rootView, id);
      if (image_scan == null) {
        break missingId;
      }
      // Arguments are positional and many share the Guideline or ImageView type, so a swapped pair
      // still compiles but binds views to the wrong fields; this list must follow the
      // constructor's parameter order. The cast root appears both first and as refresh_layout.
      return new ListScreenBinding((SwipeRefreshLayout) rootView, headerBinding, guideline_a,
          contentLayout, guideline_jackson, guideline_laravel, guideline_libra, guideline_musk,
          guideline_muse, guideline_orwell, guideline_barrel, guideline_filter, guideline_gate,
          guideline_hawk, guideline_riviera, guideline_shadow, guideline_hogwarts,
          guideline_albatross, guideline_tide, guideline_brick, guideline_servant, guideline_bash,
          guideline_bank, guideline_take, guideline_bike, image_blossom,
          image_balcony, image_blade, image_border, image_clap, image_dealer, image_bubble,
          image_button, list_forest, empty_park_layout, image_sea, text_habbo, text_bucket,
          text_park, progress_tv, text_rain, guideline_evo, image_ruin, button_wallet, text_tray,
          people_speaks_text, content_scroll_view, refresh_layout, guideline_radio, image_scan);
    }
    // Converts the failed id to its resource name. For example, if image_clap is absent while all
    // earlier ids resolve, id is still R.id.image_clap and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind and inflate never hand back a binding with any
    // field unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
