/*
 * Binds the simple web-view dialog layout, rooted in a ConstraintLayout, to fields for an OK
 * button, a print button, a title text and a WebView. inflate creates the view from
 * R.layout.dialog_fragment_simple_web_view and passes it to bind. bind finds the four children in
 * turn and throws, naming the first one absent; only when all four are found does the private
 * constructor store them.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quasazo.agrelloid.android.R;

@SuppressWarnings("all")
public final class DialogFragmentSimpleWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final Button buttonPrint;

  @NonNull
  public final TextView titleText;

  /**
   * This class refers to the WebView but does not create it; the field holds whatever instance
   * layout inflation produced.
   */
  @NonNull
  public final WebView webView;

  private DialogFragmentSimpleWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonOk, @NonNull Button buttonPrint, @NonNull TextView titleText,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.buttonPrint = buttonPrint;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSimpleWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSimpleWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and addView below attaches it when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_simple_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSimpleWebViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is button_ok, button_print, title_text, web_view. If title_text and web_view
    // are both missing, id stays at title_text when the block is left.
    missingId: {
      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.button_print;
      Button buttonPrint = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrint == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout causes ClassCastException.
      return new DialogFragmentSimpleWebViewBinding((ConstraintLayout) rootView, buttonOk,
          buttonPrint, titleText, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
