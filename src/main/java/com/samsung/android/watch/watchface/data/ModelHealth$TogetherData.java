package com.samsung.android.watch.watchface.data;

/**
 * Strings start empty rather than null and steps starts at -1, while goal, participant, rank and
 * rival_steps start at 0. Accessors are static and take the instance explicitly.
 */
public class ModelHealth$TogetherData extends ModelHealth$HealthData implements Cloneable {
    private int goal;
    private int participant;
    private int rank;
    private String rival_name = "";
    private int rival_steps;
    private String status = "";
    private int steps = -1;
    private String title = "";

    public static int getGoal(ModelHealth$TogetherData data) {
        return data.goal;
    }

    public static int getParticipant(ModelHealth$TogetherData data) {
        return data.participant;
    }

    public static int getRank(ModelHealth$TogetherData data) {
        return data.rank;
    }

    public static String getRivalName(ModelHealth$TogetherData data) {
        return data.rival_name;
    }

    public static int getRivalSteps(ModelHealth$TogetherData data) {
        return data.rival_steps;
    }

    public static String getStatus(ModelHealth$TogetherData data) {
        return data.status;
    }

    public static int getSteps(ModelHealth$TogetherData data) {
        return data.steps;
    }

    public static String getTitle(ModelHealth$TogetherData data) {
        return data.title;
    }

    public static void setGoal(ModelHealth$TogetherData data, int goal) {
        data.goal = goal;
    }

    public static void setParticipant(ModelHealth$TogetherData data, int participant) {
        data.participant = participant;
    }

    public static void setRank(ModelHealth$TogetherData data, int rank) {
        data.rank = rank;
    }

    /**
     * There is no null check, so a null name makes toString print null between the quotes.
     */
    public static void setRivalName(ModelHealth$TogetherData data, String rivalName) {
        data.rival_name = rivalName;
    }

    public static void setRivalSteps(ModelHealth$TogetherData data, int rivalSteps) {
        data.rival_steps = rivalSteps;
    }

    public static void setStatus(ModelHealth$TogetherData data, String status) {
        data.status = status;
    }

    public static void setSteps(ModelHealth$TogetherData data, int steps) {
        data.steps = steps;
    }

    public static void setTitle(ModelHealth$TogetherData data, String title) {
        data.title = title;
    }

    /**
     * The declared fields are primitives and immutable Strings, so the shallow copy from
     * super.clone is an independent copy of them.
     */
    @Override
    public final Object clone() {
        try {
            return (ModelHealth$TogetherData) super.clone();
        } catch (CloneNotSupportedException unused) {
            throw new AssertionError();
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TogetherData{title='");
        sb.append(this.title);
        sb.append("', steps=");
        sb.append(this.steps);
        sb.append(", goal=");
        sb.append(this.goal);
        sb.append(", rank=");
        sb.append(this.rank);
        sb.append(", participant=");
        sb.append(this.participant);
        sb.append(", rival_name='");
        sb.append(this.rival_name);
        sb.append("', rival_steps=");
        sb.append(this.rival_steps);
        sb.append(", status='");
        sb.append(this.status);
        sb.append("', error='");
        sb.append(this.error);
        sb.append("', link='");
        return androidx.browser.trusted.c.D(sb, this.link, "'}");
    }
}
