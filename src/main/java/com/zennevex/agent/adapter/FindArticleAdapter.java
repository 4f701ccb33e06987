/*
 * Feeds the discovery list, a multi-type list of TransformArticleInfo rows. A type 6 row shows a
 * theme column built from the themes list given to setThemes. Every other type is an article row
 * with a title, visit count, tag chips, a source chip and zero, one or up to three images
 * depending on its type. Tapping an article opens AgentWebActivity with an absolute URL and a
 * BridgeBean that carries share data. loadImage and clearImage work as a pair, so recycled image
 * views do not keep pictures from an earlier article.
 */
package com.zennevex.agent.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennevex.agent.R;
import com.zennevex.agent.activity.AgentWebActivity;
import com.zennevex.agent.bean.BridgeBean;
import com.zennevex.agent.bean.TransformArticleInfo;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.widget.ColumnView;

import io.swagger.client.model.ArticleInfo;
import io.swagger.client.model.ArticleTagInfo;
import io.swagger.client.model.ThemeInfo;

import java.util.ArrayList;
import java.util.List;

public class FindArticleAdapter extends BaseMultiItemQuickAdapter<TransformArticleInfo,BaseViewHolder>{

    /**
     * The adapter owns this list. setThemes replaces its contents but never the reference, and
     * every type 6 row reads from it.
     */
    private List<ThemeInfo> themes=new ArrayList<>();

    public FindArticleAdapter(List<TransformArticleInfo> data) {
        super(data);
        // These itemType numbers must match the branches in convert. Type 0 shows no image, type 1
        // and type 2 show one image, type 3 shows up to three, and type 6 is the theme column.
        addItemType(0, R.layout.item_find_type5);
        addItemType(1, R.layout.item_find_type4);
        addItemType(3, R.layout.item_find_type3);
        addItemType(2, R.layout.item_find_type2);
        addItemType(6, R.layout.item_find_type6);
    }

    @Override protected void convert(final BaseViewHolder holder, final TransformArticleInfo model) {
     // Only type 6 is a theme row. Every other type falls to default and binds as an article, and
     // the type then decides only the image section.
     switch (model.itemType){
         case 6:
             ColumnView columnView=holder.getView(R.id.cv_theme);
             if(themes!=null){
                 columnView.setData(themes);
             }
             break;
         default:
             TextView item_find_title = holder.getView(R.id.tv_item_find_title);
             TextView item_find_time = holder.getView(R.id.tv_item_find_time);
             LinearLayout llTags = holder.getView(R.id.ll_item_find_tags);

             final ArticleInfo articleInfo=model.articleInfo;
             item_find_title.setText(articleInfo.getTitle());
             Integer visitCount = articleInfo.getVisitCount();
            // A null visit count shows empty text, so a recycled row does not keep the previous
            // count.
            if(visitCount!=null){
                item_find_time.setText(""+visitCount);
            }else{
                item_find_time.setText("");
            }

             // Tag chips are rebuilt on every bind. Without this clear, recycled rows would pile
             // up chips from earlier articles.
             llTags.removeAllViews();
             if(articleInfo.getTags()!=null&&articleInfo.getTags().size()>0){
                 final int size=articleInfo.getTags().size();

                 for (int i=0;i<size;i++){
                     ArticleTagInfo tag= articleInfo.getTags().get(i);

                     Integer type = tag.getType();
                     String name = tag.getName();
                     // Tag type 1 uses the hot-tag layout. Any other type, including null, uses
                     // the normal layout.
                     if(type!=null&&type==1){
                         View hotTagLayout=View.inflate(llTags.getContext(),R.layout.layout_find_tag_hot,null);
                         TextView textView=(TextView) hotTagLayout.findViewById(R.id.tv_tag);
                         textView.setText(name);
                         llTags.addView(hotTagLayout);
                     }else {
                         View tagLayout = View.inflate(llTags.getContext(), R.layout.layout_find_tag_normal, null);
                         TextView textView = (TextView) tagLayout.findViewById(R.id.tv_tag);
                         textView.setText(name);
                         llTags.addView(tagLayout);
                     }
                 }
             }
             String contributorName = articleInfo.getContributorName();
             // The source chip prefers contributorName and falls back to source. For example, an
             // empty contributor with source "X" shows "X", and if both are empty no chip is
             // added.
             if(TextUtils.isEmpty(contributorName)){
               contributorName = articleInfo.getSource();
             }
             if(!TextUtils.isEmpty(contributorName)){
                 View sourceLayout=View.inflate(llTags.getContext(),R.layout.layout_find_source,null);
                 TextView textView=(TextView) sourceLayout.findViewById(R.id.tv_tag);
                 textView.setText(contributorName);
                 llTags.addView(sourceLayout);
             }
             //加载图片
            if(model.itemType==1){
                ImageView item_find_img = holder.getView(R.id.iv_item_find_img);
                if(articleInfo.getPics()!=null&&articleInfo.getPics().size()>0){
                    loadImage(articleInfo.getPics().get(0),item_find_img);
                }else{
                    clearImage(item_find_img);
                }
            }else if(model.itemType==3){
                ImageView item_find_img1 = holder.getView(R.id.iv_item_find_img1);
                ImageView item_find_img2 = holder.getView(R.id.iv_item_find_img2);
                ImageView item_find_img3 = holder.getView(R.id.iv_item_find_img3);
                // All three views are cleared first. An article with one picture then shows it in
                // the first view and placeholders in the other two, and pictures past the third
                // are ignored.
                clearImage(item_find_img1);
                clearImage(item_find_img2);
                clearImage(item_find_img3);
                if(articleInfo.getPics()!=null&&articleInfo.getPics().size()>0){
                    for(int i=0;i<articleInfo.getPics().size();i++){
                        String url=articleInfo.getPics().get(i);
                        if(i==0){
                            loadImage(url,item_find_img1);
                        }else  if(i==1){
                            loadImage(url,item_find_img2);
                        }else  if(i==2){
                            loadImage(url,item_find_img3);
                        }
                    }
                }
            }else if(model.itemType==2){
                ImageView item_find_img = holder.getView(R.id.iv_item_find_img);
                if(articleInfo.getPics()!=null&&articleInfo.getPics().size()>0){
                    loadImage(articleInfo.getPics().get(0),item_find_img);
                }else{
                    clearImage(item_find_img);
                }
            }
             holder.itemView.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     String url=articleInfo.getUrl();
                     // A relative URL is appended to AppConstants.BASE_URL. A URL starting with
                     // "http", which covers "https" too, is used unchanged.
                     if(!url.startsWith("http")){
                         url = AppConstants.BASE_URL+url;
                     }
                     Intent intent=new Intent(holder.itemView.getContext(), AgentWebActivity.class);
                     intent.putExtra("key_anmo_web_url",url );
                     // The share title is the article title, and the share URL is the resolved
                     // URL. The share image is the first picture when one exists and stays unset
                     // otherwise.
                     BridgeBean bean = new BridgeBean();
                     bean.shareTitle =articleInfo.getTitle();
                     bean.shareDescription = "我在看房日记发现一篇好文章，推荐你看看";
                     bean.shareUrl = url;
                     bean.actionColor = "#f95e69";
                     bean.actionText="分享";
                     if(articleInfo.getPics()!=null&&articleInfo.getPics().size()>0) {
                         bean.shareImageUrl = articleInfo.getPics().get(0);
                     }

                     intent.putExtra("key_bridge_bean",bean);
                     holder.itemView.getContext().startActivity(intent);
                 }
             });
     }
    }
    private void loadImage(String url ,ImageView imageView){
        // The image is center-cropped, cross-faded in and cached on disk as the original source.
        // The cover placeholder shows until loading finishes.
        Glide
            .with(imageView.getContext())
            .load(url)
            .centerCrop()
            .crossFade()
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .placeholder(R.drawable.ic_placeholder_cover)
            .into(imageView);
    }
    private void clearImage(ImageView imageView){
        // Any pending Glide load into this view is cancelled before the placeholder is set, so an
        // older request cannot finish later and overwrite it.
        Glide.clear(imageView);
        imageView.setImageResource(R.drawable.ic_placeholder_cover);
    }

    public void setThemes(List<ThemeInfo> themes) {
        // Copies the themes into the owned list and rebinds every row, so the theme column picks
        // up the new data.
        this.themes.clear();
        this.themes.addAll(themes);
        notifyDataSetChanged();
    }
}
