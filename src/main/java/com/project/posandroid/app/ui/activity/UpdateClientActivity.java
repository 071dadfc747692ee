package com.project.posandroid.app.ui.activity;

import android.os.Bundle;

import com.project.posandroid.data.mapper.ClientEntityMapper;
import com.project.posandroid.domain.model.Client;

/**
 * Edits a client chosen in ClientFragment. The form, its checks and the save (tviActualizar,
 * PUT api/customer/{id}) are those of CreateClientActivity, which opens in update mode when it
 * receives a stored client under CLIENT_ENTITY.
 */
public class UpdateClientActivity extends CreateClientActivity {

    public static final String CUSTOMER = "customer";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Client client = (Client) getIntent().getSerializableExtra(CUSTOMER);
        if (client != null) {
            getIntent().putExtra(CLIENT_ENTITY, ClientEntityMapper.transformToClientEntity(client));
        }
        super.onCreate(savedInstanceState);
    }
}
