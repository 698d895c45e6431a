/*
 * Shows leave-message items in a list and lets the user delete a message that is still under
 * review. getView fills each recycled row from the LeaveMessage at that position. It shows the
 * reply section only when reply text exists, and a delete control only for status "checking".
 * Tapping delete checks the network, asks for confirmation in a dialog, and then deleteMessage
 * sends a delete request; on success the item is removed from the inherited viewList and the list
 * is redrawn. An optional DeleteInterface is told after each attempt, with a separate call when
 * the list has become empty.
 */
package com.ixtalor.qingkcloud.mvc.leavemessage.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.bean.LeaveMessage;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.general.commonview.RoundImageView;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class MessageAdapter extends IPullToRefreshListAdapter<LeaveMessage> {


	/**
	 * This is optional; when it is null, delete outcomes are shown only by toasts and the list
	 * refresh.
	 */
	private DeleteInterface deleteInterface;
	public MessageAdapter(Context context) {
		super(context);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Sends the request with model, method and message id parameters; the outcome arrives later in
	 * one of the callback's methods. The row is found again by id when the reply comes, so items
	 * added or removed while the request is pending do not cause the wrong row to be deleted.
	 */
	final void deleteMessage(final String messageId, final int position){
		HashMap map = new HashMap<>();
		map.put("model", "leaveMessage");
		map.put("method", "delete");
		PrintLog.printError("MessageAdapter:", "messageId: "+messageId);
		map.put("leaveMessageId", messageId);
		new ApiRequest<LeaveMessage>(context).request(map , new ListLoadCallback() {
			@Override
			public void retLoad(String json) {
				
			}

			@Override
			public void loadString(String json) {
				// The response's results node holds ret, the status code, and msg, the server's
				// message text.
				String results = GsonUtils.getNoteJsonString(json,"results");
				
				// Only a ret of "100" counts as success; any other code shows the server's msg
				// instead.
				if("100".equals(GsonUtils.getNoteJsonString(results,"ret"))){
					// Removes only the first item with a matching id. A null messageId matches
					// nothing, yet the success toast and callbacks still run.
					for(int i = 0; i < viewList.size(); i++){
						if(messageId != null && messageId.equals(viewList.get(i).getLeaveMessageId())){
							viewList.remove(i);
							break;
						}
					}
					if(deleteInterface != null){
						// Once the last item has been removed, noDataCallBack is called instead of
						// deleteCallBack, so the listener gets exactly one of the two.
						if(viewList.size() == 0){
							deleteInterface.noDataCallBack();
						}else{
							deleteInterface.deleteCallBack();
						}
					}
					notifyDataSetChanged();
					ToaskShow.showToast(context, "删除成功", Toast.LENGTH_SHORT);
				}else{
					String msg = GsonUtils.getNoteJsonString(results,"msg");
					ToaskShow.showToast(context, CommonUtils.removeQuotes(msg), Toast.LENGTH_SHORT);
					if(deleteInterface != null){
						// Listeners also hear deleteCallBack on a rejected delete, so that call
						// marks the end of an attempt, not a successful removal.
						deleteInterface.deleteCallBack();
					}
				}
			}

			@Override
			public void loadList(List list) {
				
			}

			@Override
			public void systemError(Request request, String errorMsg, Exception e) {
				// A network or system failure leaves the list unchanged and ends with the same
				// deleteCallBack as a rejected delete.
				ToaskShow.showToast(context, "删除失败，请稍后重试", Toast.LENGTH_SHORT);
				if(deleteInterface != null){
					deleteInterface.deleteCallBack();
				}
			}
		});
	}
	
	/**
	 * Holds the item and position captured at bind time, because the row view may later be rebound
	 * to another item.
	 */
	private class DeleteClickListener implements android.view.View.OnClickListener {
		
		private LeaveMessage message;
		private int position;
		
		public DeleteClickListener(LeaveMessage message, int position) {
			super();
			this.message = message;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Without a connection no dialog opens; only a toast is shown.
			if(CommonUtils.isNetOk(context)){
				TextView textView = new TextView(context);
				textView.setText("确定删除该留言？");
				textView.setPadding(10, 30, 10, 10);
				textView.setGravity(Gravity.CENTER);
				textView.setTextSize(18);
				// The cancel handler is empty; only the confirm button leads to deleteMessage.
				CommonUtils.getBuilder(context).setView(textView).setPositiveButton("确定",
						new DeleteConfirmListener()).setNegativeButton("取消",
						new DialogInterface.OnClickListener() {	
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
							}
						}).show();
				
				
			}else{
				ToaskShow.showToast(context, "网络已断开，请联网后重试", Toast.LENGTH_SHORT);
			}
		}
		
		private class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener{

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Uses the message captured when the row was bound, not whatever the row displays
				// now.
				deleteMessage(message.getLeaveMessageId(), position);
			}
			
			
		}
	}
	
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// New rows are inflated and their child lookups cached; recycled rows reuse the ViewHolder
		// stored in their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.message_layout, null);
			holder = new ViewHolder();
			holder.headImgView = (RoundImageView) convertView.findViewById(R.id.message_headImgView);
			holder.nameView = (TextView) convertView.findViewById(R.id.message_nameView);
			holder.contentView = (TextView) convertView.findViewById(R.id.message_content);
			holder.timeView = (TextView) convertView.findViewById(R.id.message_timeView);
			holder.replyContentView = (TextView) convertView.findViewById(R.id.message_replyContent);
			holder.statusView = (TextView) convertView.findViewById(R.id.message_status);
			holder.deleteView = (TextView) convertView.findViewById(R.id.message_delete);
			holder.delImgView = (ImageView) convertView.findViewById(R.id.message_delImg);
			holder.replyAppNameView = (TextView) convertView.findViewById(R.id.message_replyAppName);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AutoUtils.auto(convertView);
		LeaveMessage item = getItem(position);
		holder.nameView.setText(item.getCustomerName());
		// The IP location text from CommonUtils is appended directly after the creation time, with
		// nothing added between them.
		holder.timeView.setText(item.getCreateTime()+ CommonUtils.getIpLocation(item.getIpLocation()));
		holder.contentView.setText(item.getContent());

		// Both branches set visibility, because a recycled row may still carry the state of the
		// item it showed before.
		if(!CommonUtils.isEmpty(item.getReplyContent())){
			holder.replyAppNameView.setText("晨光频道回复：");
			holder.replyContentView.setText(item.getReplyContent());
			holder.replyAppNameView.setVisibility(View.VISIBLE);
			holder.replyContentView.setVisibility(View.VISIBLE);
			holder.delImgView.setVisibility(View.VISIBLE);
		}else{
			holder.replyAppNameView.setVisibility(View.GONE);
			holder.replyContentView.setVisibility(View.GONE);
			holder.delImgView.setVisibility(View.GONE);
		}

		CommonUtils.setUserHeadImg(context,holder.headImgView, item.getCustomerImg());
		// Only items with status "checking" show the status label and the delete control; any
		// other status, including null, hides both.
		if("checking".equals(item.getStatus())){
			holder.statusView.setText("审核中");
			holder.statusView.setVisibility(View.VISIBLE);
			holder.deleteView.setVisibility(View.VISIBLE);
		}else{
			holder.deleteView.setVisibility(View.GONE);
			holder.statusView.setVisibility(View.GONE);
		}
		// A new listener is set on each bind so that it carries this row's item. A hidden delete
		// view keeps its old listener, but because it is GONE it receives no clicks.
		if(holder.deleteView.getVisibility() == View.VISIBLE){
			holder.deleteView.setOnClickListener(new DeleteClickListener(item,position));
		}

		return convertView;
	}
	
	/**
	 * Caches one row's child views so that recycled rows skip findViewById.
	 */
	static class ViewHolder {
		RoundImageView headImgView;
		TextView nameView;
		TextView contentView;
		TextView timeView;
		TextView replyContentView;
		TextView statusView;
		TextView deleteView;
		ImageView delImgView;
		TextView replyAppNameView;

	}

	public void setDeleteInterface(DeleteInterface deleteInterface){
		this.deleteInterface = deleteInterface;
	}
	/**
	 * 回调 deleteCallBack 有删除之后调用
	 * noDataCallBack 没有数据之后调用
	 */
	public interface DeleteInterface{
		void deleteCallBack();
		void noDataCallBack();
	}
}
