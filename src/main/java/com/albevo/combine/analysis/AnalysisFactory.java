package com.albevo.combine.analysis;

import java.util.HashMap;
import java.util.Map;

/**
 * The analysis policy of a network, by Combine source name; a source without one gets the
 * reflective policy, which reads whatever its fields hold.
 */
public final class AnalysisFactory {
    private static final Map<String, IAnalysisPolicy> POLICIES = new HashMap<>();

    static {
        POLICIES.put("ks", new BaseAdAnalysisPolicy());
        POLICIES.put("gdt", new ObjectAnalysisPolicy());
        POLICIES.put("baidu", new JsonAnalysisPolicy2());
        POLICIES.put("ocean_engine", new ReflectiveAnalysisPolicy());
        POLICIES.put("oppo", new MaterialAnalysisPolicy());
        POLICIES.put("qm", new ResultBeanAnalysisPolicy());
        POLICIES.put("tanx", new TanxAnalysisPolicy());
    }

    private AnalysisFactory() {
    }

    public static IAnalysisPolicy create(String source) {
        IAnalysisPolicy policy = POLICIES.get(source);
        return policy != null ? policy : POLICIES.get("ocean_engine");
    }
}
