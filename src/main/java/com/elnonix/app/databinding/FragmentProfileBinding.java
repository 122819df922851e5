/*
 * Binds the fragment_profile layout under a CoordinatorLayout root, exposing text views, Material
 * buttons, two Material cards, three text-input fields, a shapeable avatar image and a toolbar.
 * bind resolves all twenty-two child views in a single pass, so one missing id stops the whole
 * binding, and the inflate overloads only create the tree and hand it to bind. Every field is
 * final and is set once in the private constructor, so a binding always refers to exactly the
 * views bind found.
 */
package com.elnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonix.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This field is a TextView rather than a MaterialButton like btnSaveProfile. findChildViewById
   * is generic, so if the view under this id is not a TextView, the assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final TextView btnChangeLanguage;

  @NonNull
  public final MaterialButton btnContact1Action;

  @NonNull
  public final MaterialButton btnContact2Action;

  @NonNull
  public final TextView btnExtraAddons;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final TextView btnMyInvoices;

  @NonNull
  public final MaterialButton btnSaveProfile;

  /**
   * Each contact is spread across four fields (card, name text, phone text and action button), and
   * no object groups them, so code that handles contact 1 or contact 2 works with each of its four
   * fields on its own.
   */
  @NonNull
  public final MaterialCardView cardContact1;

  @NonNull
  public final MaterialCardView cardContact2;

  /**
   * The three input fields are bound to ids written differently from their field names:
   * id_et_profile_name, id_et_profile_pass and id_et_profile_phone. bind pairs each field with its
   * id explicitly.
   */
  @NonNull
  public final TextInputEditText idEtProfileName;

  @NonNull
  public final TextInputEditText idEtProfilePass;

  @NonNull
  public final TextInputEditText idEtProfilePhone;

  @NonNull
  public final ShapeableImageView imgProfileAvatar;

  /**
   * This is the appcompat Toolbar. The MaterialToolbar used by the media grid binding is a
   * subclass of it, so code that takes a Toolbar can work with both.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvContact1Name;

  @NonNull
  public final TextView tvContact1Phone;

  @NonNull
  public final TextView tvContact2Name;

  @NonNull
  public final TextView tvContact2Phone;

  @NonNull
  public final TextView tvHeaderName;

  @NonNull
  public final TextView tvHeaderPhone;

  @NonNull
  public final TextView tvNotifications;

  /**
   * The twenty-three parameters come in field order, and the call in bind must keep that order.
   * Most of them are TextView, so swapping two would still compile but would wire the wrong views
   * to the fields.
   */
  private FragmentProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btnChangeLanguage, @NonNull MaterialButton btnContact1Action,
      @NonNull MaterialButton btnContact2Action, @NonNull TextView btnExtraAddons,
      @NonNull TextView btnLogout, @NonNull TextView btnMyInvoices,
      @NonNull MaterialButton btnSaveProfile, @NonNull MaterialCardView cardContact1,
      @NonNull MaterialCardView cardContact2, @NonNull TextInputEditText idEtProfileName,
      @NonNull TextInputEditText idEtProfilePass, @NonNull TextInputEditText idEtProfilePhone,
      @NonNull ShapeableImageView imgProfileAvatar, @NonNull Toolbar toolbar,
      @NonNull TextView tvAppVersion, @NonNull TextView tvContact1Name,
      @NonNull TextView tvContact1Phone, @NonNull TextView tvContact2Name,
      @NonNull TextView tvContact2Phone, @NonNull TextView tvHeaderName,
      @NonNull TextView tvHeaderPhone, @NonNull TextView tvNotifications) {
    this.rootView = rootView;
    this.btnChangeLanguage = btnChangeLanguage;
    this.btnContact1Action = btnContact1Action;
    this.btnContact2Action = btnContact2Action;
    this.btnExtraAddons = btnExtraAddons;
    this.btnLogout = btnLogout;
    this.btnMyInvoices = btnMyInvoices;
    this.btnSaveProfile = btnSaveProfile;
    this.cardContact1 = cardContact1;
    this.cardContact2 = cardContact2;
    this.idEtProfileName = idEtProfileName;
    this.idEtProfilePass = idEtProfilePass;
    this.idEtProfilePhone = idEtProfilePhone;
    this.imgProfileAvatar = imgProfileAvatar;
    this.toolbar = toolbar;
    this.tvAppVersion = tvAppVersion;
    this.tvContact1Name = tvContact1Name;
    this.tvContact1Phone = tvContact1Phone;
    this.tvContact2Name = tvContact2Name;
    this.tvContact2Phone = tvContact2Phone;
    this.tvHeaderName = tvHeaderName;
    this.tvHeaderPhone = tvHeaderPhone;
    this.tvNotifications = tvNotifications;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is created without parent layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the returned view is always the fragment's root.
    // Attaching, when requested, is done by the addView call that follows, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // The lookups follow the alphabetical order of the field names, with the three id_et ids
      // placed under their field names. The first null ends the pass, so when several views are
      // missing only the earliest one is reported.
      id = R.id.btnChangeLanguage;
      TextView btnChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeLanguage == null) {
        break missingId;
      }

      id = R.id.btnContact1Action;
      MaterialButton btnContact1Action = ViewBindings.findChildViewById(rootView, id);
      if (btnContact1Action == null) {
        break missingId;
      }

      id = R.id.btnContact2Action;
      MaterialButton btnContact2Action = ViewBindings.findChildViewById(rootView, id);
      if (btnContact2Action == null) {
        break missingId;
      }

      id = R.id.btnExtraAddons;
      TextView btnExtraAddons = ViewBindings.findChildViewById(rootView, id);
      if (btnExtraAddons == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnMyInvoices;
      TextView btnMyInvoices = ViewBindings.findChildViewById(rootView, id);
      if (btnMyInvoices == null) {
        break missingId;
      }

      id = R.id.btnSaveProfile;
      MaterialButton btnSaveProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveProfile == null) {
        break missingId;
      }

      id = R.id.cardContact1;
      MaterialCardView cardContact1 = ViewBindings.findChildViewById(rootView, id);
      if (cardContact1 == null) {
        break missingId;
      }

      id = R.id.cardContact2;
      MaterialCardView cardContact2 = ViewBindings.findChildViewById(rootView, id);
      if (cardContact2 == null) {
        break missingId;
      }

      id = R.id.id_et_profile_name;
      TextInputEditText idEtProfileName = ViewBindings.findChildViewById(rootView, id);
      if (idEtProfileName == null) {
        break missingId;
      }

      id = R.id.id_et_profile_pass;
      TextInputEditText idEtProfilePass = ViewBindings.findChildViewById(rootView, id);
      if (idEtProfilePass == null) {
        break missingId;
      }

      id = R.id.id_et_profile_phone;
      TextInputEditText idEtProfilePhone = ViewBindings.findChildViewById(rootView, id);
      if (idEtProfilePhone == null) {
        break missingId;
      }

      id = R.id.imgProfileAvatar;
      ShapeableImageView imgProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgProfileAvatar == null) {
        break missingId;
      }

      // Like every other view here, the toolbar is searched for only among rootView's descendants;
      // findChildViewById never matches rootView itself.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvContact1Name;
      TextView tvContact1Name = ViewBindings.findChildViewById(rootView, id);
      if (tvContact1Name == null) {
        break missingId;
      }

      id = R.id.tvContact1Phone;
      TextView tvContact1Phone = ViewBindings.findChildViewById(rootView, id);
      if (tvContact1Phone == null) {
        break missingId;
      }

      id = R.id.tvContact2Name;
      TextView tvContact2Name = ViewBindings.findChildViewById(rootView, id);
      if (tvContact2Name == null) {
        break missingId;
      }

      id = R.id.tvContact2Phone;
      TextView tvContact2Phone = ViewBindings.findChildViewById(rootView, id);
      if (tvContact2Phone == null) {
        break missingId;
      }

      id = R.id.tvHeaderName;
      TextView tvHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderName == null) {
        break missingId;
      }

      id = R.id.tvHeaderPhone;
      TextView tvHeaderPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderPhone == null) {
        break missingId;
      }

      id = R.id.tvNotifications;
      TextView tvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifications == null) {
        break missingId;
      }

      // This line is reached only when all twenty-two lookups succeed. The CoordinatorLayout cast
      // is the only check made on the root's own type.
      return new FragmentProfileBinding((CoordinatorLayout) rootView, btnChangeLanguage,
          btnContact1Action, btnContact2Action, btnExtraAddons, btnLogout, btnMyInvoices,
          btnSaveProfile, cardContact1, cardContact2, idEtProfileName, idEtProfilePass,
          idEtProfilePhone, imgProfileAvatar, toolbar, tvAppVersion, tvContact1Name, tvContact1Phone,
          tvContact2Name, tvContact2Phone, tvHeaderName, tvHeaderPhone, tvNotifications);
    }
    // Gives a message such as "Missing required view with ID: com.elnonix.app:id/tvNotifications".
    // If the id has no resource name, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
