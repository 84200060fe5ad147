/*
 * Wraps each test method's statement so that Host.settle runs inside the same Robolectric sandbox
 * after the test body returns. If the body throws, evaluate stops there and settle does not run.
 */
package com.calvomex.coupon;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric, letting each test's calls in flight answer within that test (Host.settle) rather
 * than in the next one, where they would meet another App.
 */
public class AppRunner extends RobolectricTestRunner {

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected HelperTestRunner getHelperTestRunner(Class<?> bootstrapped) throws InitializationError {
        return new HelperTestRunner(bootstrapped) {
            @Override
            protected Statement methodBlock(FrameworkMethod method) {
                Statement test = super.methodBlock(method);
                return new Statement() {
                    @Override
                    public void evaluate() throws Throwable {
                        // settle is found by reflection through the test class's loader, so it
                        // acts on the sandbox's ApiClient and main looper.
                        test.evaluate();
                        // the sandbox's Host, not this class loader's
                        bootstrapped.getClassLoader().loadClass(Host.class.getName()).getMethod("settle").invoke(null);
                    }
                };
            }
        };
    }
}
