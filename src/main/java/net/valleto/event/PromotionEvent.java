package net.valleto.event;

/** The promotion pages' events. */
public class PromotionEvent {

    public static void show(String page) {
        Tracker.onEvent(Tracker.sContext, "promotion_show " + page);
    }
}
