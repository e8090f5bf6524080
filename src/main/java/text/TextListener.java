package text;

/**
 * Receives each new text of a changing label, such as the current instruction.
 */
public interface TextListener {
    void onTextChanged(String textUpdate);
}
