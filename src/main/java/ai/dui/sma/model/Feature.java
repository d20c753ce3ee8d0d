package ai.dui.sma.model;

/**
 * Voice-assistant feature of the earphone: the voice buffer time and whether prompts play.
 */
public class Feature {
    private int bufferTime;
    private boolean prompt;

    public int getBufferTime() {
        return bufferTime;
    }

    public void setBufferTime(int bufferTime) {
        this.bufferTime = bufferTime;
    }

    public boolean isPrompt() {
        return prompt;
    }

    public void setPrompt(boolean prompt) {
        this.prompt = prompt;
    }
}
