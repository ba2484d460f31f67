/*
 * Builds a GL10 proxy that draws nothing, fills glGenTextures arrays with names counting up from
 * 1, and returns 0, false or null for everything else.
 */
package com.pelrano.games.stubs;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the OpenGL ES renderer, which is not rebuilt here: a GL10 that hands out texture
 * names from glGenTextures and draws nothing. Where there is no EGL surface (the start's example
 * and the tests under Robolectric), whatever plays the GL thread's part hands it to the game's
 * onSurfaceCreated and onDrawFrame.
 */
public final class StubGL10 implements InvocationHandler {

    private int nextTextureName = 1;

    public static GL10 create() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, new StubGL10());
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getName().equals("glGenTextures") && args[1] instanceof int[]) {
            int[] names = (int[]) args[1];
            for (int i = 0; i < (Integer) args[0]; i++) {
                names[(Integer) args[2] + i] = nextTextureName++;
            }
        }
        Class<?> returnType = method.getReturnType();
        if (returnType == int.class) {
            return 0;
        }
        if (returnType == boolean.class) {
            return false;
        }
        return null;
    }
}
