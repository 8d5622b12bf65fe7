/*
 * Launcher screen that sends three buttons to the GIF tabs, the image list and the quotes screen,
 * and fills a more-apps grid from GridAdapter. onCreate has to set the layout before the private
 * findViewById() looks views up, and that lookup has to run before the grid gets its adapter,
 * because gridView stays null until then.
 */
package dm.doc.gif.love.threed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.ad.dev.GridAdapter;

/**
 * Launcher screen: opens the GIFs, the images and the quotes, over a grid of more apps.
 */
public class MainActivity extends ActionBarActivity implements View.OnClickListener {

    Toolbar toolBar;
    Button gifButton;
    Button imageButton;
    Button quotesButton;
    GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById();
        gridView.setAdapter(new GridAdapter(this));
    }

    /**
     * This takes no arguments, so it overloads rather than replaces Activity's findViewById(int),
     * and each call inside it with an id reaches the framework method. The toolbar is installed as
     * the action bar before the title is set on it.
     */
    private void findViewById() {
        toolBar = (Toolbar) findViewById(R.id.toolBarMain);
        gifButton = (Button) findViewById(R.id.gifButton);
        imageButton = (Button) findViewById(R.id.imageButton);
        quotesButton = (Button) findViewById(R.id.quotesButton);
        gridView = (GridView) findViewById(R.id.gridViewApps);
        setSupportActionBar(toolBar);
        getSupportActionBar().setTitle(R.string.app_name);
        gifButton.setOnClickListener(this);
        imageButton.setOnClickListener(this);
        quotesButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the three buttons register this listener, and any other id would fall through and
        // do nothing.
        switch (v.getId()) {

            case R.id.gifButton:
                startActivity(new Intent(this, GifTabActivity.class));
                break;
            case R.id.imageButton:
                startActivity(new Intent(this, GifImageList.class));
                break;
            case R.id.quotesButton:
                startActivity(new Intent(this, QuotesViewActivity.class));
                break;
        }
    }
}
