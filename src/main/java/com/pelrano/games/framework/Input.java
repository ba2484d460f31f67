/*
 * Turns Android touch and key callbacks into small event records and keeps them until the game
 * thread asks for them. Both listeners run on the UI thread and append under this object's lock.
 * The getters swap in a fresh list under the same lock, so the caller owns the returned list and
 * no event is seen twice or dropped between frames. The constructor registers both listeners and
 * takes focus, which the view needs before it gets key events.
 */
package com.pelrano.games.framework;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the view's touch and key events as they arrive on the UI thread and hands them to the
 * game thread a frame at a time: each get call returns what came since the previous call.
 */
public class Input implements View.OnTouchListener, View.OnKeyListener {

    public static class TouchEvent {
        public static final int TOUCH_DOWN = 0;
        public static final int TOUCH_UP = 1;
        public static final int TOUCH_DRAGGED = 2;

        public int type;
        /**
         * View pixels, y down from the top.
         */
        public int x, y;
        /**
         * The pointer's id, and how many pointers were down when the event came.
         */
        public int pointer;
        public int pointerCount;
    }

    public static class KeyEvent {
        public static final int KEY_DOWN = 0;
        public static final int KEY_UP = 1;

        public int type;
        public int keyCode;
    }

    private List<TouchEvent> touchEvents = new ArrayList<>();
    private List<KeyEvent> keyEvents = new ArrayList<>();

    public Input(View view) {
        view.setOnTouchListener(this);
        view.setOnKeyListener(this);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int type;
        // getActionMasked strips the pointer index bits, so a second finger's ACTION_POINTER_DOWN
        // lands in the same case as the first finger's ACTION_DOWN.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                type = TouchEvent.TOUCH_DOWN;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            // A cancelled gesture is reported as a lift, so screens don't keep a pointer held down
            // that the system has taken away.
            case MotionEvent.ACTION_CANCEL:
                type = TouchEvent.TOUCH_UP;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move reports every pointer that is down.
                for (int i = 0; i < event.getPointerCount(); i++) {
                    addTouchEvent(TouchEvent.TOUCH_DRAGGED, event, i);
                }
                return true;
            // Other actions are consumed without making an event.
            default:
                return true;
        }
        // For down and up, getActionIndex names the one pointer that changed; a second finger
        // lifting while the first stays gives index 1, and pointerCount still counts both.
        addTouchEvent(type, event, event.getActionIndex());
        // Returning true claims the gesture, so the rest of its events keep coming to this
        // listener.
        return true;
    }

    /**
     * Synchronized because the game thread may be swapping the list at the same moment.
     */
    private synchronized void addTouchEvent(int type, MotionEvent event, int pointerIndex) {
        TouchEvent touchEvent = new TouchEvent();
        touchEvent.type = type;
        // Coordinates are cut to whole pixels.
        touchEvent.x = (int) event.getX(pointerIndex);
        touchEvent.y = (int) event.getY(pointerIndex);
        // The id stays the same for one finger through its gesture, while its index can change as
        // other fingers come and go.
        touchEvent.pointer = event.getPointerId(pointerIndex);
        touchEvent.pointerCount = event.getPointerCount();
        touchEvents.add(touchEvent);
    }

    /**
     * Every key is passed on to the game; only the back key is kept from the activity, so that the
     * screens decide what it does and the volume keys still work.
     */
    @Override
    public synchronized boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
        KeyEvent keyEvent = new KeyEvent();
        // Any action other than up is counted as a key down.
        keyEvent.type = event.getAction() == android.view.KeyEvent.ACTION_UP ? KeyEvent.KEY_UP : KeyEvent.KEY_DOWN;
        keyEvent.keyCode = keyCode;
        keyEvents.add(keyEvent);
        return keyCode == android.view.KeyEvent.KEYCODE_BACK;
    }

    public synchronized List<TouchEvent> getTouchEvents() {
        // The old list is handed over whole and a new one takes its place, so events that arrive
        // after this call go to the next frame.
        List<TouchEvent> events = touchEvents;
        touchEvents = new ArrayList<>();
        return events;
    }

    public synchronized List<KeyEvent> getKeyEvents() {
        List<KeyEvent> events = keyEvents;
        keyEvents = new ArrayList<>();
        return events;
    }
}
