/*
 * A custom button view that inflates a layout holding a frame, a text, an image and a progress
 * loader. XML attributes are read once at construction: a UI style picks the frame background and
 * colors, and a type picks text or image content. The animated click path swaps the content for
 * the loader and sets a clicked flag that blocks repeat taps until resetState restores the style's
 * normal background and content. Backgrounds and colors come from a style object built from the
 * current branding.
 */
package mobi.evraren.veriff.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veriff.sdk.internal.zv;
import com.veriff.sdk.internal.zx;

import java.util.Locale;

import mobi.evraren.veriff.R;
import mobi.evraren.veriff.util.n;

public class VeriffButton extends FrameLayout {

    // Values of the vrff_button_ui and vrff_button_type attributes
    private static final int UI_PRIMARY = 10;
    private static final int UI_SUCCESS = 12;
    private static final int UI_CANCEL = 13;
    private static final int TYPE_TEXT = 20;
    private static final int TYPE_IMAGE = 21;

    /**
     * Both stay 0 when the button is built without attributes; 0 matches no style case, so
     * showLoading and resetState then change no background.
     */
    private int uiStyle;
    private int buttonType;
    private zx buttonStyle;
    private View frameView;
    private TextView textView;
    private ImageView imageView;
    private ProgressBar loaderView;
    /**
     * Set once an animated tap is accepted; while true, further taps on that listener are ignored.
     */
    private boolean clicked = false;

    public VeriffButton(Context context) {
        this(context, null);
    }

    public VeriffButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VeriffButton(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr , R.style.vrffButtonDefaultStyle);
    }

    public VeriffButton(Context context, AttributeSet attrs, int defStyleAttr, int styleResId) {
        super(context, attrs, defStyleAttr, styleResId);
        // Inflation must come before applyAttributes, whose findViewById lookups need the child
        // views to exist.
        inflate(context, R.layout.vrff_button, this);

        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        // The style object and view references are set before the null-attrs return, so a button
        // created in code still has them; other methods use them without null checks.
        zv branding = n.a.a();
        buttonStyle = new zx(getContext(), branding);
        frameView = findViewById(R.id.button_frame);
        textView = findViewById(R.id.button_text);
        imageView = findViewById(R.id.button_image);
        loaderView = findViewById(R.id.button_loader);

        if (attrs == null) {
            return;
        }

        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.vrffButton);
        // When these attributes are absent, the defaults are the primary style and the text type.
        uiStyle = attributes.getInt(R.styleable.vrffButton_vrff_button_ui, UI_PRIMARY);

        buttonType = attributes.getInt(R.styleable.vrffButton_vrff_button_type, TYPE_TEXT);

        String text = attributes.getString(R.styleable.vrffButton_vrff_button_text);
        // 0 means no image; showText relies on that to hide the image view.
        int imgSrc = attributes.getResourceId(R.styleable.vrffButton_vrff_button_img, 0);
        String imgDescr = attributes.getString(R.styleable.vrffButton_vrff_button_contentDescription);
        boolean isEnabled = attributes.getBoolean(R.styleable.vrffButton_android_enabled, true);

        setButtonEnabled(isEnabled);
        attributes.recycle();

        // An unknown style value leaves the layout's own background in place.
        switch (uiStyle) {
            case UI_PRIMARY:
                frameView.setBackground(buttonStyle.e());
                break;
            case UI_SUCCESS:
                frameView.setBackground(buttonStyle.g());

                break;
            case UI_CANCEL:
                frameView.setBackground(buttonStyle.f());
                break;
        }

        if (buttonType == TYPE_IMAGE) {
            showImage(imgSrc, imgDescr);
        } else {
            showText(text, imgSrc);
        }

        // Only primary buttons take a height from the style, and only if it lies in the allowed
        // range; otherwise the layout height stays. For example, 48 becomes 48 dp, which is 144 px
        // at a display density of 3.
        if (uiStyle == UI_PRIMARY) {
            float height = buttonStyle.q().x();
            if (isWithinBounds(height)) {
                ViewGroup.LayoutParams layoutParams = frameView.getLayoutParams();
                layoutParams.height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        height, getResources().getDisplayMetrics());

                frameView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Inclusive range in dp: 32 and 96 pass, while 31.9 and 96.1 fail.
     */
    static boolean isWithinBounds(float height) {
        return  height >= 32 && height <= 96;
    }

    public interface ClickListener {

        void onClick();
    }

    /**
     * Clearing the flag lets a newly attached listener accept taps even if an earlier one left it
     * set.
     */
    public void setOnClick(ClickListener clickListener) {
        clicked = false;
        frameView.setOnClickListener(v -> {

            // The flag is set before the listener runs, so a resetState call made from it holds.
            // If it throws, resetState clears the flag and the next tap runs it again.
            if (isEnabled() && !clicked) {
                showLoading();
                clicked = true;
                try {
                    clickListener.onClick();
                } catch (RuntimeException e) {
                    resetState();
                    throw e;
                }
            }
        });
    }

    /**
     * Stays true from an accepted animated tap until resetState or a new setOnClick.
     */
    public boolean isClicked() {
        return clicked;
    }

    /**
     * Swaps in the style's loading background and loader drawable, then shows only the loader;
     * resetState undoes this.
     */
    private void showLoading() {
        switch (uiStyle) {
            case UI_PRIMARY:
                frameView.setBackground(buttonStyle.b());
                loaderView.setIndeterminateDrawable(buttonStyle.h());
                break;
            case UI_SUCCESS:
                frameView.setBackground(buttonStyle.d());
                loaderView.setIndeterminateDrawable(buttonStyle.i());
                break;
            case UI_CANCEL:
                frameView.setBackground(buttonStyle.c());
                loaderView.setIndeterminateDrawable(buttonStyle.j());
                break;

        }

        imageView.setVisibility(GONE);
        textView.setVisibility(GONE);
        loaderView.setVisibility(VISIBLE);
    }

    private void showImage(int imgSrc, String imgDescr) {
        // Cancel buttons build their drawable from the resource and the same style color used for
        // cancel text; other styles show the raw resource.
        if (uiStyle == UI_CANCEL) {
            imageView.setImageDrawable(buttonStyle.a(imgSrc,  buttonStyle.q().b()));
        } else {
            imageView.setImageResource(imgSrc);
        }
        // A null description leaves any existing one in place.
        if (imgDescr != null) {
            imageView.setContentDescription(imgDescr);
        }
        imageView.setVisibility(VISIBLE);
        textView.setVisibility(GONE);
        loaderView.setVisibility(GONE);
    }

    private void showText(String text, int imgSrc) {
        textView.setText(text);
        // Success and cancel share one text color and primary uses another; a button with no style
        // keeps the layout's color.
        if (uiStyle == UI_CANCEL || uiStyle == UI_SUCCESS) {
            textView.setTextColor( buttonStyle.q().b());
        }

        if (uiStyle == UI_PRIMARY) {
            textView.setTextColor( buttonStyle.q().n());
        }

        // A non-zero resource shows an icon next to the text; 0 hides the image view.
        switch (imgSrc != 0? 1 : 0) {
            case 1:
                imageView.setVisibility(VISIBLE);
                imageView.setImageResource(imgSrc);
                break;
            default:
                imageView.setVisibility(GONE);
                break;
        }
        textView.setVisibility(VISIBLE);
        loaderView.setVisibility(GONE);
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        imageView.setContentDescription(contentDescription);
    }

    /**
     * Both views must change, because the animated click handler checks this view's enabled state
     * while the frame is the view that receives taps.
     */
    public void setButtonEnabled(boolean enabled) {
        setEnabled(enabled);
        frameView.setEnabled(enabled);
    }

    public void resetState() {
        // Reset visual state
        switch (uiStyle) {
            case UI_PRIMARY:
                frameView.setBackground(buttonStyle.e());
                break;
            case UI_SUCCESS:
                frameView.setBackground(buttonStyle.g());
                break;
            case UI_CANCEL:
                frameView.setBackground(buttonStyle.f());
                break;
        }

        loaderView.setVisibility(GONE);

        // Any type other than image, including the 0 of a button built without attributes, gets
        // its text shown again.
        if (buttonType == TYPE_IMAGE) {
            imageView.setVisibility(VISIBLE);
        } else {
            textView.setVisibility(VISIBLE);
        }

        clicked = false;
    }

    public void setText(int textId) {
        textView.setText(textId);
    }

    /**
     * Case mapping follows the given locale, so for example Turkish turns i into a dotted capital
     * I; text must not be null.
     */
    public void setUpperCaseText(CharSequence text, Locale locale) {
        textView.setText(text.toString().toUpperCase(locale));
    }

    /**
     * Switches the view to image content but leaves buttonType unchanged, so a later resetState on
     * a text button brings the text back.
     */
    public void setImageDrawable(Drawable src) {
        imageView.setImageDrawable(src);
        imageView.setVisibility(VISIBLE);
        textView.setVisibility(GONE);
        loaderView.setVisibility(GONE);
    }

    /**
     * With animateOnClick false, each tap calls the listener directly, with no loader, no clicked
     * flag and no check of this view's enabled state.
     */
    public void setClickListener(boolean animateOnClick, ClickListener clickListener) {
        if(animateOnClick) {
            setOnClick(clickListener);
        } else {
            frameView.setOnClickListener(v -> clickListener.onClick());
        }
    }
}
