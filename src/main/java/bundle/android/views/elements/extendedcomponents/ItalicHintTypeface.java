package bundle.android.views.elements.extendedcomponents;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Span drawing its text in the given typeface (the italic font of hints).
 */
public class ItalicHintTypeface extends MetricAffectingSpan {
    private final Typeface typeface;

    public ItalicHintTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
