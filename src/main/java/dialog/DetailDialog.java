/*
 * Bottom-sheet dialog that shows a Detail. createBinding inflates the layout and stores the
 * binding, then bindData fills in the name, remarks, actor, director and content fields, plus one
 * combined year/area/type line. The detail field must be set before the view is created, because
 * bindData reads it straight away. Each text goes through setTextWithFormat, which formats it,
 * expands tags and makes links clickable.
 */
package dialog;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bean.Detail;
import boxapp.lingutvys.cn.ys.R;
import databinding.DialogBlurbBinding;
import text.Converter;
import util.TextPattern;
import widget.LinkHelper;

import java.util.regex.Matcher;

public class DetailDialog extends BaseBottomSheetDialog {
	public DialogBlurbBinding binding;

	public Detail detail;

	/**
	 * When resId is positive, wraps the text in that format string, then replaces each
	 * TextPattern.TAG match with the converted, trimmed value of its second group.
	 */
	public final void setTextWithFormat(android.widget.TextView textView, int resId, String text) {
		String result = text;
		if (resId > 0) result = getString(resId, text);
		Matcher m = TextPattern.TAG.matcher(result);
		while (m.find()) {
			String value = Converter.convert(m.group(2)).trim();
			result = result.replace(m.group(), value);
		}
		textView.setText(new SpannableStringBuilder(result), android.widget.TextView.BufferType.SPANNABLE);
		// Visibility and the tag follow the raw text, not the formatted result, so an empty value
		// hides the view even when a format string would add a label.
		textView.setVisibility(!text.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
		textView.setLinkTextColor(-5317);
		LinkHelper.enable(textView);
		textView.setTag(text);
	}

	@Override
	public final void bindData()
	{
		binding.close.setOnClickListener(v -> dismiss());

		// Each present field is followed by two spaces; for example, only a year gives the year
		// label plus two spaces, which the substring below trims to the label alone.
		StringBuilder sb = new StringBuilder();
		if (!detail.getYear().isEmpty()) {
			sb.append(getString(R.string.detail_year, detail.getYear())).append("  ");
		}
		if (!detail.getArea().isEmpty()) {
			sb.append(getString(R.string.detail_area, detail.getArea())).append("  ");
		}
		if (!detail.getType().isEmpty()) {
			sb.append(getString(R.string.detail_type, detail.getType())).append("  ");
		}
		binding.other.setVisibility(sb.length() == 0 ? android.view.View.GONE : android.view.View.VISIBLE);
		String formatted = sb.toString();
		// Only strings longer than two characters are trimmed, so an empty builder stays empty and
		// the hidden view gets empty text.
		if (formatted != null && formatted.length() > 2) {
			formatted = formatted.substring(0, formatted.length() - 2);
		}
		binding.other.setText(formatted);

		// A fixed fallback string is passed for the name.
		setTextWithFormat(binding.name, 0, detail.getName("啥玩意"));
		setTextWithFormat(binding.remarks, 0, detail.getRemarks());
		// Html.fromHtml strips the markup, so only plain text is formatted and tag-expanded.
		setTextWithFormat(binding.actor, R.string.detail_actor, Html.fromHtml(detail.getActor()).toString());
		setTextWithFormat(binding.director, R.string.detail_director, Html.fromHtml(detail.getDirector()).toString());
		// replaceAll treats the phrase as a regular expression and removes every occurrence before
		// the HTML is parsed.
		setTextWithFormat(binding.content, 0, Html.fromHtml(detail.getContent().replaceAll("👽公众号【示例频道】免费分享，没App没贩卖只有陪伴~","")).toString());
		Log.d("TAG", "setSpanCount: "+detail.getContent());
	}



	@Override
	public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.dialog_blurb, container, false);
		// Id of the view being looked up, reported when it is missing
		int id = R.id.actor;
		TextView actor = ViewBindings.findChildViewById(view, R.id.actor);
		if (actor != null) {
			id = R.id.close;
			TextView close = ViewBindings.findChildViewById(view, R.id.close);
			if (close != null) {
				id = R.id.content;
				TextView content = ViewBindings.findChildViewById(view, R.id.content);
				if (content != null) {
					id = R.id.content_layout;
					LinearLayout contentLayout = ViewBindings.findChildViewById(view, R.id.content_layout);
					if (contentLayout != null) {
						id = R.id.director;
						TextView director = ViewBindings.findChildViewById(view, R.id.director);
						if (director != null) {
							id = R.id.name;
							TextView name = ViewBindings.findChildViewById(view, R.id.name);
							if (name != null) {
								id = R.id.other;
								TextView other = ViewBindings.findChildViewById(view, R.id.other);
								if (other != null) {
									id = R.id.remarks;
									TextView remarks = ViewBindings.findChildViewById(view, R.id.remarks);
									if (remarks != null) {
										return binding = new DialogBlurbBinding((LinearLayout) view, actor, close, content,
												contentLayout, director, name, other, remarks);
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached when any lookup fails; id then names the first missing view in lookup order.
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
