// Stand-in for the Tingyun APM agent (com.networkbench): marker the agent's bytecode rewriter puts on classes it hooks.
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NBSInstrumented {
}
