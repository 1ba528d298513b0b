// Stand-in for TensorFlow's Session and Runner (the TensorFlow runtime can't run here, and the
// real Runner keeps these members private). A run hands each fetched output a copy of the first
// tensor fed, so the model gives back its input.
package org.tensorflow;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

public final class Session {
    public final Graph graph;

    public Session(Graph graph) {
        this.graph = graph;
    }

    public Runner runner() {
        return new Runner();
    }

    /**
     * Frees nothing, whereas TensorFlow's close releases the native session.
     */
    public void close() {
    }

    public final class Runner {
        public final List<Output> outputs = new ArrayList<>();
        public final List<Tensor> inputTensors = new ArrayList<>();

        public Operation operationByName(String name) {
            return graph.operation(name);
        }

        /**
         * The operation name and index are ignored, where TensorFlow feeds the tensor to that
         * output.
         */
        public Runner feed(String operation, int index, Tensor tensor) {
            inputTensors.add(tensor);
            return this;
        }

        public Run runHelper(boolean wantMetadata) {
            Run run = new Run();
            for (Output output : outputs) {
                Tensor image = inputTensors.get(0);
                run.outputs.add(Tensor.create(image.shape, FloatBuffer.wrap(image.values)));
            }
            return run;
        }
    }

    public static final class Run {
        public final List<Tensor> outputs = new ArrayList<>();
    }
}
