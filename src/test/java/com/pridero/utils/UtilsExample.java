package com.pridero.utils;

import static org.junit.Assert.assertNotNull;

import android.content.Context;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/** Does the uni-app host's part: mvn test -Dtest=UtilsExample -Dcall=&lt;method&gt; -Dargs=&lt;arg1&gt;,&lt;arg2&gt; */
@RunWith(RobolectricTestRunner.class)
public class UtilsExample {

    /** Creates the module over the app's Context, with the stand-in media store registered. */
    static Utils load() {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(LocalFileProvider.class, LocalFileProvider.AUTHORITY);
        Utils utils = new Utils();
        // Fills the field that UniModule keeps for the host's instance; nothing else sets it in
        // this run.
        utils.mUniSDKInstance = new UniModule.UniSDKInstance(context);
        return utils;
    }

    /** Calls a JavaScript method by name with string arguments and a callback. */
    static void call(UniModule module, String name, String[] args, UniJSCallback callback) throws Exception {
        for (Method method : module.getClass().getMethods()) {
            // A method matches only by name, the annotation and a parameter count of the arguments
            // plus one for the trailing callback; argument types are not checked here.
            if (method.getName().equals(name) && method.isAnnotationPresent(UniJSMethod.class)
                    && method.getParameterTypes().length == args.length + 1) {
                Object[] values = new Object[args.length + 1];
                System.arraycopy(args, 0, values, 0, args.length);
                values[args.length] = callback;
                // Exceptions thrown by the module method arrive wrapped in
                // InvocationTargetException.
                method.invoke(module, values);
                return;
            }
        }
        throw new NoSuchMethodException(name + " with " + args.length + " arguments and a callback");
    }

    @Test
    public void run() throws Exception {
        String name = System.getProperty("call");
        assertNotNull("give the method to call: -Dcall=<method> -Dargs=<arg1>,<arg2>", name);
        String args = System.getProperty("args", "");
        // An empty property gives zero arguments rather than one empty string, and the limit -1
        // keeps trailing empties, so "a," gives two arguments, "a" and "".
        call(load(), name, args.isEmpty() ? new String[0] : args.split(",", -1), new UniJSCallback() {
            @Override
            public void invoke(Object data) {
                System.out.println("callback: " + data);
            }
        });
    }
}
