/*
 * Single-argument function with four behaviours picked by kind. Kind 0 pauses WebView timers. Kind
 * 1 turns a menu payload into a JSON string. Kind 2 takes the deploy hash from a successful API
 * result. Any other kind unwraps a WebViewResult value, or returns EmptyValue.instance for null
 * input.
 */
package app.activity;

import android.webkit.WebView;

import api.sequencer.ApiResult;
import api.sequencer.MenuFooter;
import api.sequencer.MenuPayload;
import api.sequencer.MenuSearchInput;
import api.sequencer.MenuSection;
import api.sequencer.NavigationMenuApiResponse;
import api.sequencer.UserMenuApiResponse;

import app.common.JsonHelper;
import app.location.LocationResultHandler;
import app.web.EmptyValue;
import app.web.WebViewResult;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;

public final class WebViewAction implements z4.l_2 {
	public final int kind;

	public WebViewAction(int i) {
		this.kind = i;
	}

	@Override
	public final Object invoke(Object obj) {
		switch (this.kind) {
			case 0: {
				WebView webView = (WebView) obj;
				A4.m_2.e(webView, "$this$createWebViewAndPerformAction");
				webView.pauseTimers();
				return m4.m_2.a;
			}
			case 1: {
				MenuPayload siteThemeAndMenuInfo = (MenuPayload) obj;
				String writeValueAsString;
				// A null payload yields a null string rather than "{}".
				if (siteThemeAndMenuInfo != null) {
					NavigationMenuApiResponse navigationMenu = siteThemeAndMenuInfo.navigationMenu;
					ObjectMapper mapper = new ObjectMapper();
					// The root object gets a "user" key and a "navigation" key only when the
					// matching menu is present. If both are absent the output is "{}".
					ObjectNode createObjectNode = mapper.createObjectNode();
					A4.m_2.b(createObjectNode);
					String str2 = "navigation";
					String str3 = "user";
					String str4 = "siteSearchForm";
					UserMenuApiResponse userMenu = siteThemeAndMenuInfo.userMenu;
					if (userMenu != null) {
						ObjectNode putObject2 = createObjectNode.putObject(str3);
						A4.m_2.b(putObject2);
						putObject2.put("title", userMenu.title);
						putObject2.put("image", userMenu.iconUrl);
						ArrayNode putArray = putObject2.putArray("sections");
						Iterable objectNode = (Iterable) userMenu.menuSections;
						ArrayList arrayList = new ArrayList(n4.i_2.s(objectNode));
						for (Object toJson : objectNode) {
							MenuSection section = (MenuSection) toJson;
							// getClass() throws NullPointerException for a null section, so a null
							// list element fails here instead of being written as JSON null.
							section.getClass();
							arrayList.add(JsonHelper.toJson(new LocationResultHandler(section, 1)));
						}
						putArray.addAll(arrayList);
						putObject2.put("titleOpen", userMenu.openLabel);
						putObject2.put("titleClose", userMenu.closeLabel);
					}
					if (navigationMenu != null) {
						ObjectNode objectNode2 = createObjectNode.putObject(str2);
						A4.m_2.b(objectNode2);
						objectNode2.put("title", navigationMenu.title);
						objectNode2.put("image", navigationMenu.iconUrl);
						ArrayNode putArray2 = objectNode2.putArray("sections");
						Iterable sections = (Iterable) navigationMenu.menuSections;
						ArrayList arrayList2 = new ArrayList(n4.i_2.s(sections));
						for (Object toJson2 : sections) {
							MenuSection section = (MenuSection) toJson2;
							section.getClass();
							arrayList2.add(JsonHelper.toJson(new LocationResultHandler(section, 1)));
						}
						putArray2.addAll(arrayList2);
						MenuSearchInput searchInput = navigationMenu.searchInput;
						// The search form is nested under "siteSearchForm" only when present,
						// holding actionURL, textInputName and textInputPlaceholder.
						if (searchInput != null) {
							ObjectNode createObjectNode2 = new ObjectMapper().createObjectNode();
							A4.m_2.e(createObjectNode2, "$this$createObjectNode");
							createObjectNode2.put("actionURL", searchInput.actionUrl);
							createObjectNode2.put("textInputName", searchInput.name);
							createObjectNode2.put("textInputPlaceholder", searchInput.placeholder);
							A4.m_2.d(createObjectNode2, "also(...)");
							objectNode2.set(str4, createObjectNode2);
						}
						MenuFooter footer = navigationMenu.footer;
						// The footer object is added only when present. Its url goes out under the
						// key "siteTextURL".
						if (footer != null) {
							ObjectNode createObjectNode3 = new ObjectMapper().createObjectNode();
							A4.m_2.e(createObjectNode3, "$this$createObjectNode");
							createObjectNode3.put("html", footer.html);
							createObjectNode3.put("siteText", footer.siteText);
							createObjectNode3.put("siteTextURL", footer.siteUrl);
							createObjectNode3.put("height", footer.height);
							A4.m_2.d(createObjectNode3, "also(...)");
							objectNode2.set("footer", createObjectNode3);
						}
						// ObjectNode keeps insertion order, so the navigation keys come out as
						// title, image, sections, siteSearchForm, footer, titleOpen, titleClose,
						// with absent optional keys skipped.
						objectNode2.put("titleOpen", navigationMenu.openLabel);
						objectNode2.put("titleClose", navigationMenu.closeLabel);
					}
					try {
						writeValueAsString = mapper.writeValueAsString(createObjectNode);
					} catch (JsonProcessingException e) {
						// JsonProcessingException is checked; sneakyThrow lets it escape unchanged
						// from invoke, which cannot declare it.
						throw sneakyThrow(e);
					}
					A4.m_2.d(writeValueAsString, "writeValueAsString(...)");
				} else {
					writeValueAsString = null;
				}
				return writeValueAsString;
			}
			case 2:
				// Input that is not an ApiResult.Success fails with ClassCastException.
				return ((ApiResult.Success) obj).deployHash;
			default:
				// Null input maps to the EmptyValue singleton, not to null.
				if (obj != null) {
					return ((WebViewResult) obj).value;
				}
				return EmptyValue.instance;
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Because of erasure the cast to T is unchecked, so the original exception is thrown as
		// is. The RuntimeException return type only lets callers write throw sneakyThrow(e).
		throw (T) thrown;
	}
}
