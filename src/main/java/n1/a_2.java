package n1;

// input-mask (not served here) MaskedTextChangedListener.ValueListener role: told after each change of a masked field.
public interface a_2 {
    void onTextChanged(boolean maskFilled, String extractedValue, String formattedValue, String tailPlaceholder);
}
