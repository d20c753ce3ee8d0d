/*
 * Computes the Levenshtein edit distance between two strings and a similarity score derived from
 * it.
 */
package com.quavador.dev.speech.skill.phone;

final class StringUtils {

    public static int editDistance(String s, String t) {
        final int sLen = s.length();
        final int tLen = t.length();

        if (sLen == 0) return tLen;
        if (tLen == 0) return sLen;

        int[][] dist = new int[sLen + 1][tLen + 1];

        // init
        for (int i = 0; i <= sLen; i++) {
            dist[i][0] = i;
        }
        for (int j = 0; j <= tLen; j++) {
            dist[0][j] = j;
        }

        // dp
        for (int i = 1; i <= sLen; i++) {
            char s_char = s.charAt(i - 1);
            for (int j = 1; j <= tLen; j++) {
                char t_char = t.charAt(j - 1);
                int cost = (s_char == t_char) ? 0 : 1;
                // Takes the cheapest of deleting, inserting or substituting from the neighbouring
                // cells; substituting is free when the chars match.
                dist[i][j] = Math.min(Math.min(dist[i - 1][j] + 1, dist[i][j - 1] + 1), dist[i - 1][j - 1] + cost);
            }
        }

        return dist[sLen][tLen];
    }

    public static double similarity(String s, String t) {
        // Example: "abc" vs "abd" has distance 1, giving 1 - 1/3 ≈ 0.667. Two empty strings give
        // 0/0, which is NaN.
        return 1.0 - (double) editDistance(s, t) / Math.max(s.length(), t.length());
    }
}
