// Stand-in for the map renderer's style expression: an operator and its arguments, evaluated by nothing.
package com.lantario.minemapsdk.style.expressions;

import java.util.Arrays;
import java.util.List;

public class ImplExpression {
    private final String operator;
    private final List<Object> arguments;

    public ImplExpression(String operator, Object... arguments) {
        this.operator = operator;
        this.arguments = Arrays.asList(arguments);
    }

    /** The value of a feature property. */
    public static ImplExpression get(String key) {
        return new ImplExpression("get", key);
    }

    public String getOperator() {
        return operator;
    }

    public List<Object> getArguments() {
        return arguments;
    }
}
