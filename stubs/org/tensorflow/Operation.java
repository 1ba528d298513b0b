// Stand-in for TensorFlow's Operation (the TensorFlow runtime can't run here).
package org.tensorflow;

public final class Operation {
    public final String name;

    public Operation(String name) {
        this.name = name;
    }

    public Output output(int index) {
        return new Output(this, index);
    }
}
