package com.bralevo.ngm.games.common.core.context;

import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.project.Project;

/**
 * Texts from the project config's "texts" object.
 */
public final class TextMap {

    private TextMap() {
    }

    /**
     * The text for the key, or the key itself when there is none, with {0}, {1}... replaced by
     * the params.
     */
    public static String format(String key, String... params) {
        JMObject<?> texts = JMM.toObject(Project.config("texts"));
        String text = texts != null && texts.isValue(key) ? texts.getString(key) : key;
        for (int i = 0; i < params.length; i++) {
            text = text.replace("{" + i + "}", params[i]);
        }
        return text;
    }
}
