/*
 * Carries one int score, which is zero until assigned directly.
 */
package com.zennevex.agent.event;

public class ScorePayload implements Payload {
    public int score;
}
