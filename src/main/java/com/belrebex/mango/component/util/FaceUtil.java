package com.belrebex.mango.component.util;

import android.content.Context;

import com.belrebex.mango.doctor.model.domain.FaceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat emoticons: each is a text key such as "[微笑]" that stands in the message, and an image
 * in the assets at face/&lt;imageName&gt;.png (e.g. face/face_01.png, and face/face_delete.png for
 * the delete key of the face pages).
 */
public final class FaceUtil {

    /** Folder of the face images in the assets. */
    public static final String ASSET_DIR = "face";

    /** Extension of the face images. */
    public static final String IMAGE_EXTENSION = ".png";

    private static final String[] KEYS = {
            "[微笑]", "[撇嘴]", "[色]", "[发呆]", "[得意]", "[流泪]", "[害羞]", "[闭嘴]",
            "[睡]", "[大哭]", "[尴尬]", "[发怒]", "[调皮]", "[呲牙]", "[惊讶]", "[难过]",
            "[酷]", "[冷汗]", "[抓狂]", "[吐]", "[偷笑]", "[愉快]", "[白眼]", "[傲慢]",
            "[饥饿]", "[困]", "[惊恐]", "[流汗]", "[憨笑]", "[悠闲]", "[奋斗]", "[咒骂]",
            "[疑问]", "[嘘]", "[晕]", "[衰]", "[敲打]", "[再见]", "[擦汗]", "[抠鼻]",
            "[鼓掌]", "[坏笑]", "[左哼哼]", "[右哼哼]", "[哈欠]", "[鄙视]", "[委屈]", "[快哭了]",
            "[阴险]", "[亲亲]", "[可怜]", "[玫瑰]", "[凋谢]", "[爱心]", "[心碎]", "[蛋糕]",
            "[强]", "[弱]", "[握手]", "[胜利]", "[抱拳]", "[勾引]", "[拳头]", "[OK]"
    };

    private static volatile Map<String, FaceBean> faces;

    private FaceUtil() {
    }

    private static Map<String, FaceBean> faces() {
        if (faces == null) {
            synchronized (FaceUtil.class) {
                if (faces == null) {
                    Map<String, FaceBean> map = new LinkedHashMap<String, FaceBean>();
                    for (int i = 0; i < KEYS.length; i++) {
                        FaceBean face = new FaceBean();
                        face.setKey(KEYS[i]);
                        face.setImageName(String.format("face_%02d", i + 1));
                        map.put(KEYS[i], face);
                    }
                    faces = Collections.unmodifiableMap(map);
                }
            }
        }
        return faces;
    }

    /**
     * All faces in panel order, as a new list the caller may change.
     */
    public static List<FaceBean> getFaceList(Context context) {
        return new ArrayList<FaceBean>(faces().values());
    }

    /**
     * The face of the key, e.g. "[微笑]", or null when the text is no face key.
     */
    public static FaceBean getFace(Context context, String key) {
        return key == null ? null : faces().get(key);
    }

    /**
     * The asset path of the face image, e.g. "face/face_01.png".
     */
    public static String getAssetPath(String imageName) {
        return ASSET_DIR + "/" + imageName + IMAGE_EXTENSION;
    }
}
