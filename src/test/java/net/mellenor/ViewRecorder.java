package net.mellenor;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * A view for a presenter under test: records each call the presenter makes on it, and waits for one
 * while the main looper runs (replies arrive from the io scheduler on the main thread).
 */
public class ViewRecorder implements InvocationHandler {
    private final List<Object[]> calls = new ArrayList<>();

    public <V> V as(Class<V> view) {
        return view.cast(Proxy.newProxyInstance(view.getClassLoader(), new Class<?>[]{view}, this));
    }

    @Override
    public synchronized Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
            return method.getName().equals("equals") ? proxy == args[0] : System.identityHashCode(proxy);
        }
        Object[] call = new Object[(args == null ? 0 : args.length) + 1];
        call[0] = method.getName();
        if (args != null) {
            System.arraycopy(args, 0, call, 1, args.length);
        }
        calls.add(call);
        return null;
    }

    /** The arguments of the first call of this method not awaited before, waiting for it. */
    public Object[] await(final String method) throws Exception {
        final Object[][] found = new Object[1][];
        Loopers.waitUntil("a call of " + method, new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                found[0] = take(method);
                return found[0] != null;
            }
        });
        return found[0];
    }

    private synchronized Object[] take(String method) {
        for (Object[] call : calls) {
            if (call[0].equals(method)) {
                calls.remove(call);
                Object[] args = new Object[call.length - 1];
                System.arraycopy(call, 1, args, 0, args.length);
                return args;
            }
        }
        return null;
    }
}
