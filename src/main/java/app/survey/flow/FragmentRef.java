/*
 * Gson model carrying a single int fragment id read from the fid key.
 */
package app.survey.flow;

import app.actions.ActionInfo;
import com.google.gson.annotations.SerializedName;

public final class FragmentRef extends ActionInfo {
	@SerializedName("fid")
	private int fragmentId;

	public final int getFragmentId() {
		return fragmentId;
	}
}
