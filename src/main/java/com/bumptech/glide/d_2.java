package com.bumptech.glide;

import android.text.Html;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zoho.livechat.android.modules.common.result.SalesIQResult;
import java.util.List;
import kotlin.ExceptionsKt;
import kotlin.Result;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Static helpers that R8 merged under one name: Gson element readers that give null for a
 * missing or mismatched value, Kotlin's listOf, lastIndex and stackTraceToString, a view
 * model's coroutine scope, and Result to SalesIQResult.
 */
public final class d_2 {
    private d_2() {
    }

    /** The element as a JSON object, or null when it is missing or not an object. */
    public static JsonObject h(JsonElement element) {
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    /** The JSON text parsed as an object, or null when it is empty, unreadable or not an object. */
    public static JsonObject h(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return h(JsonParser.parseString(json));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The element as a JSON array, or null when it is missing or not an array. */
    public static JsonArray g(JsonElement element) {
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : null;
    }

    /** The element's string value (JSON text for objects and arrays), or null when missing. */
    public static String i(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /** The element as a boolean, or null when it is missing or not a primitive. */
    public static Boolean e(JsonElement element) {
        if (element == null || !element.isJsonPrimitive()) {
            return null;
        }
        return element.getAsBoolean();
    }

    /** The element as a long, or null when it is missing or not a number. */
    public static Long f(JsonElement element) {
        if (element == null || !element.isJsonPrimitive()) {
            return null;
        }
        try {
            return element.getAsLong();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Message text from the server as plain text: HTML entities decoded; null gives "". */
    public static String F0(String text) {
        if (text == null) {
            return "";
        }
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString();
    }

    /** listOf(element). */
    public static <T> List<T> n0(T element) {
        return CollectionsKt.listOf(element);
    }

    /** listOf(elements...). */
    @SafeVarargs
    public static <T> List<T> o0(T... elements) {
        return ArraysKt.asList(elements);
    }

    /** lastIndex. */
    public static int e0(List<?> list) {
        return CollectionsKt.getLastIndex(list);
    }

    /** stackTraceToString. */
    public static String L0(Throwable throwable) {
        return ExceptionsKt.stackTraceToString(throwable);
    }

    /** The view model's viewModelScope. */
    public static CoroutineScope g0(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** A Result that Kotlin code passes (boxed) as a SalesIQResult. */
    public static <T> SalesIQResult<T> R0(Result<? extends T> result) {
        return ResultConversions.boxedR0(result);
    }

    /**
     * A Result as Java code holds it (the value itself, or a Result.Failure) as a SalesIQResult:
     * the value of a success, an ApiError made from the exception of a failure.
     */
    @SuppressWarnings("unchecked")
    public static <T> SalesIQResult<T> R0(Object result) {
        if (result instanceof Result.Failure) {
            return SalesIQResult.failure(((Result.Failure) result).exception);
        }
        if (result instanceof Result) {
            return ResultConversions.boxedR0(result);
        }
        return SalesIQResult.success((T) result);
    }

    /** The bitmap as Base64 PNG text (a conversation's encoded display picture); null for no bitmap. */
    public static SalesIQResult<String> P0(android.graphics.Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, bytes);
        return SalesIQResult.success(android.util.Base64.encodeToString(bytes.toByteArray(), android.util.Base64.NO_WRAP));
    }
}
