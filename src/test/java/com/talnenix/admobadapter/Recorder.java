package com.talnenix.admobadapter;

import com.google.android.gms.ads.reward.RewardItem;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Makes listeners of any interface that write each call down as "method(args)": text in quotes,
 * numbers as they are, a RewardItem as its type and amount, other objects left out.
 */
public final class Recorder {

    public final List<String> calls = new ArrayList<>();
    private final Map<String, Object[]> lastArgs = new HashMap<>();
    private final Map<String, Runnable> actions = new HashMap<>();

    public <T> T listener(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            List<String> shown = new ArrayList<>();
            for (Object arg : args == null ? new Object[0] : args) {
                if (arg instanceof String) {
                    shown.add("'" + arg + "'");
                } else if (arg instanceof Number || arg instanceof Boolean) {
                    shown.add(String.valueOf(arg));
                } else if (arg instanceof RewardItem) {
                    shown.add("'" + ((RewardItem) arg).getType() + "'");
                    shown.add(String.valueOf(((RewardItem) arg).getAmount()));
                }
            }
            calls.add(method.getName() + "(" + String.join(", ", shown) + ")");
            lastArgs.put(method.getName(), args);
            Runnable action = actions.get(method.getName());
            if (action != null) {
                action.run();
            }
            return null;
        }));
    }

    /** What the last call of the method was given. */
    public Object[] argsOf(String method) {
        return lastArgs.get(method);
    }

    /** Does what the host would do on each call of the method, after writing it down. */
    public void when(String method, Runnable action) {
        actions.put(method, action);
    }
}
