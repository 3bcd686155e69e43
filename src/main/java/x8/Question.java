/*
 * Immutable quiz question holding the text and five option texts in order a to e. It also holds
 * the key letter that QuizSession.answer compares with, and an image field.
 */
package x8;

public final class Question {
    public final String question;
    public final String optionA;
    public final String optionB;
    public final String optionC;
    public final String optionD;
    public final String optionE;
    /** The right option's letter, a to e. */
    public final String answer;
    public final String image;

    public Question(String question, String optionA, String optionB, String optionC, String optionD, String optionE,
            String answer, String image) {
        this.question = question;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionD = optionD;
        this.optionE = optionE;
        this.answer = answer;
        this.image = image;
    }
}
