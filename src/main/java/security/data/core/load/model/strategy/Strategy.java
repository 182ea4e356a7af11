package security.data.core.load.model.strategy;

import security.data.core.load.model.ModelSource;

/** How a model is loaded. */
public interface Strategy {
    ModelSource source();
}
