// Stand-in for TensorFlow's Graph (the TensorFlow runtime can't run here). The graph definition
// is read as a list of operation names, one a line.
package org.tensorflow;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Graph {
    public final Map<String, Operation> operations = new HashMap<>();

    /**
     * Malformed input never throws here, unlike TensorFlow, which rejects bytes that are not a
     * valid GraphDef.
     */
    public void importGraphDef(byte[] graphDef) {
        for (String line : new String(graphDef, StandardCharsets.UTF_8).split("\n")) {
            String name = line.trim();
            if (!name.isEmpty()) {
                operations.put(name, new Operation(name));
            }
        }
    }

    /** Returns null when the graph has no operation of that name. */
    public Operation operation(String name) {
        return operations.get(name);
    }

    public void close() {
        operations.clear();
    }
}
