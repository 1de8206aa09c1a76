/*
 * Gives typed access to the item_message_view layout: two TextViews and an ImageView under a
 * RelativeLayout root. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated view to bind. Both paths end in bind, which looks up each child by id
 * and returns an object holding only those final references.
 */
package com.raltazo.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltazo.business.R;

public final class ItemMessageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView messageItemContent;

  @NonNull
  public final TextView messageItemDate;

  @NonNull
  public final ImageView messageItemIcon;

  /**
   * Private, so instances come only from bind, which has already checked every argument before
   * calling.
   */
  private ItemMessageViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView messageItemContent, @NonNull TextView messageItemDate,
      @NonNull ImageView messageItemIcon) {
    this.rootView = rootView;
    this.messageItemContent = messageItemContent;
    this.messageItemDate = messageItemDate;
    this.messageItemIcon = messageItemIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the item's own root rather than
    // the parent. Attaching, when asked for, happens separately on the next lines.
    View root = inflater.inflate(R.layout.item_message_view, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception below.
    int id;
    missingId: {
      id = R.id.message_item_content;
      TextView messageItemContent = rootView.findViewById(id);
      if (messageItemContent == null) {
        break missingId;
      }

      id = R.id.message_item_date;
      TextView messageItemDate = rootView.findViewById(id);
      if (messageItemDate == null) {
        break missingId;
      }

      id = R.id.message_item_icon;
      ImageView messageItemIcon = rootView.findViewById(id);
      if (messageItemIcon == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout. Any other root type passed to bind raises
      // ClassCastException here.
      return new ItemMessageViewBinding((RelativeLayout) rootView, messageItemContent,
          messageItemDate, messageItemIcon);
    }
    // Reached only through break. For example, a root lacking message_item_date leaves id at
    // R.id.message_item_date, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
