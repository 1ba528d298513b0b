/*
 * Wraps one TensorFlow graph and session for repeated use. The constructor imports the serialized
 * graph from an asset, feed queues named float inputs on one shared runner, and fetch copies named
 * results out. Every tensor is tracked in paired name and tensor lists so that closeFeeds,
 * closeFetches and close can release native memory.
 */
package model;

import android.content.res.AssetManager;

import org.tensorflow.Graph;
import org.tensorflow.Session;
import org.tensorflow.Tensor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs a TensorFlow graph loaded from the assets: inputs are fed by name, the graph is run, and
 * outputs are fetched by name into float arrays.
 */
public class TensorFlowInference {
    public static final String ASSET_PREFIX = "file:///android_asset/";

    public final Graph graph = new Graph();
    public final Session session;
    /**
     * Made once from the session, and every feed call adds to this same runner.
     */
    public Session.Runner runner;
    public final List<String> feedNames = new ArrayList<>();
    public final List<Tensor> feedTensors = new ArrayList<>();
    /**
     * fetchNames and fetchTensors are parallel lists: the name at index i belongs to the tensor at
     * index i.
     */
    public final List<String> fetchNames = new ArrayList<>();
    public List<Tensor> fetchTensors = new ArrayList<>();

    /** Loads the graph named by modelPath, with or without the android_asset prefix. */
    public TensorFlowInference(AssetManager assets, String modelPath) {
        String assetName = modelPath.startsWith(ASSET_PREFIX) ? modelPath.substring(ASSET_PREFIX.length()) : modelPath;
        try (InputStream in = assets.open(assetName)) {
            ByteArrayOutputStream graphDef = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                graphDef.write(buffer, 0, count);
            }
            graph.importGraphDef(graphDef.toByteArray());
        } catch (IOException e) {
            // A load failure is rethrown unchecked with the path, so a missing or unreadable model
            // aborts construction.
            throw new RuntimeException("Failed to load model from '" + modelPath + "'", e);
        }
        session = new Session(graph);
        runner = session.runner();
    }

    /** Feeds src, shaped by dims, to the input named "operation" or "operation:index". */
    public void feed(String inputName, float[] src, long... dims) {
        TensorId tensorId = TensorId.parse(inputName);
        // The dims must multiply out to src.length; for example, dims 1, 2, 3 need six floats.
        Tensor tensor = Tensor.create(dims, FloatBuffer.wrap(src));
        feedNames.add(inputName);
        feedTensors.add(tensor);
        runner.feed(tensorId.name, tensorId.outputIndex, tensor);
    }

    /** Copies the fetched output named outputName into dst. */
    public void fetch(String outputName, float[] dst) {
        // A name that is absent gives -1, and the size check catches the two lists being out of
        // step; either case throws.
        int index = fetchNames.indexOf(outputName);
        if (index < 0 || index >= fetchTensors.size()) {
            throw new RuntimeException("Node '" + outputName + "' was not fetched by the last run");
        }
        // dst must have room for every element of the fetched tensor.
        fetchTensors.get(index).writeTo(FloatBuffer.wrap(dst));
    }

    public void closeFeeds() {
        for (Tensor tensor : feedTensors) {
            tensor.close();
        }
        feedTensors.clear();
        feedNames.clear();
    }

    public void closeFetches() {
        for (Tensor tensor : fetchTensors) {
            tensor.close();
        }
        fetchTensors = new ArrayList<>();
        fetchNames.clear();
    }

    /** Releases the tensors, the session and the graph; the object is not used after this. */
    public void close() {
        // Tensors are released first, then the session, then the graph the session was built on.
        closeFeeds();
        closeFetches();
        session.close();
        graph.close();
    }

    /** An operation name and one of its outputs, written "name:index"; the index defaults to 0. */
    public static class TensorId {
        public final String name;
        public final int outputIndex;

        public TensorId(String name, int outputIndex) {
            this.name = name;
            this.outputIndex = outputIndex;
        }

        public static TensorId parse(String text) {
            // The last colon is the split point, so "scope/op:2" gives "scope/op" and 2, and
            // "a:b:1" gives "a:b" and 1.
            int colon = text.lastIndexOf(':');
            if (colon < 0) {
                return new TensorId(text, 0);
            }
            try {
                return new TensorId(text.substring(0, colon), Integer.parseInt(text.substring(colon + 1)));
            } catch (NumberFormatException e) {
                // A suffix that is not a number, as in "op:x", keeps the whole text as the name,
                // with output 0.
                return new TensorId(text, 0);
            }
        }
    }
}
