package ai.dui.sma.api;

/**
 * Licence server's answer: the challenge result to hand to the earphone.
 */
public final class AuthResponse {
    public String challengeResult;
}
